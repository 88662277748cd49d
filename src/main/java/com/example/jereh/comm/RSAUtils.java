package com.example.jereh.comm;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the login: the server's public key from a PEM file, and PKCS#1 v1.5 encryption that the
 * server undoes with its private key.
 */
public class RSAUtils {

	/**
	 * Reads a PEM "PUBLIC KEY" (X.509): the "-----" lines are skipped, the rest is Base64.
	 */
	public static PublicKey loadPublicKey(InputStream in) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		StringBuilder base64 = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// The header and footer lines start with "-----"; every other line is key body,
			// trimmed and joined.
			if (!line.startsWith("-----")) {
				base64.append(line.trim());
			}
		}
		reader.close();
		return KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64Utils.decode(base64.toString())));
	}

	/**
	 * The transformation is named in full, since a bare "RSA" means other paddings on some providers.
	 */
	public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
		// PKCS#1 v1.5 takes at most the key size in bytes minus 11, e.g. 245 bytes for a 2048-bit
		// key; longer data throws. The padding is random, so equal inputs encrypt differently.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}
}
