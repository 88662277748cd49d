package com.example.jereh.comm;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.security.PublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {

	/** A login field encrypted the way LoginActivity does is read back by the server with its private key. */
	@Test
	public void serverDecryptsLoginField() throws Exception {
		// The path is relative to the module root, so the test must run from there to find the
		// app's bundled key.
		PublicKey key = RSAUtils.loadPublicKey(new FileInputStream("src/main/assets/rsa_public_key.pem"));
		String sent = Base64Utils.encode(RSAUtils.encryptData("secret 123".getBytes(), key));
		assertEquals("secret 123", StubServer.decrypt(sent));
	}
}
