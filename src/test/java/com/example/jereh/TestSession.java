package com.example.jereh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.example.jereh.comm.Base64Utils;
import com.example.jereh.comm.RSAUtils;
import com.example.jereh.service.UserControlService;

import java.io.FileInputStream;
import java.security.PublicKey;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test support: the server stand-in started with fresh records, a shop logged in as LoginActivity does it, waits. */
public final class TestSession {

	private TestSession() {
	}

	/** As LoginActivity sends a field: RSA with the asset's public key, then Base64. */
	public static String encrypt(String s) throws Exception {
		PublicKey key = RSAUtils.loadPublicKey(new FileInputStream("src/main/assets/rsa_public_key.pem"));
		return Base64Utils.encode(RSAUtils.encryptData(s.getBytes(), key));
	}

	/** Restarts the server stand-in and logs the shop account in (password 123456) through the app's login service. */
	public static DataControlResult login(Context context, String account) throws Exception {
		StubServer.start();
		return UserControlService.login(context, encrypt(account), encrypt("123456"));
	}

	/** Runs the main looper until the condition holds (the app's own worker threads post back to it); fails after 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in 10 s");
			Thread.sleep(20);
		}
	}
}
