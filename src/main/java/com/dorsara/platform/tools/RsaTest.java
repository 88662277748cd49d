/*
 * Creates RSA key files and uses stored keys for single-block RSA encryption with PKCS#1 v1.5
 * padding. makekeyfile writes the public key in its X.509 encoding and the private key in PKCS#8,
 * the two formats makeRSAKey rebuilds keys from. The two get...EncryptStr methods read a key
 * resource through loadKey, rebuild it with makeRSAKey, encrypt the platform-default bytes of the
 * message in processData and hex-encode the result. main round-trips a message in both directions
 * to show each key reverses the other.
 */
package com.dorsara.platform.tools;

import com.dorsara.platform.config.SystemConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaTest {
	private final static String KEY_ALGORITHM = "RSA";
	/**
	 * Tags passed to makeRSAKey to pick the key spec; any other byte is rejected there.
	 */
	private final static byte KEY_PUBLIC = 0x01;
	private final static byte KEY_PRIVATE = 0x02;

	public static void makekeyfile() throws NoSuchAlgorithmException,
			FileNotFoundException, IOException, InvalidKeySpecException {

		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");

		// The key has a 2048-bit modulus. processData does one doFinal, so the input size is
		// bounded by this key size.
		keyPairGen.initialize(2048);
		KeyPair keyPair = keyPairGen.generateKeyPair();

		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

		dumpKey(publicKey);
		dumpKey(privateKey);

		// getEncoded gives X.509 SubjectPublicKeyInfo for the public key and PKCS#8 for the
		// private key; append is false, so an existing key file is replaced.
		FileOutputStream out = new FileOutputStream(new File("d:/public.rsa"),
				false);
		out.write(publicKey.getEncoded());
		out.close();

		FileOutputStream out1 = new FileOutputStream(new File("d:/private.rsa"),
				false);
		out1.write(privateKey.getEncoded());
		out1.close();
	}

	/**
	 * 使用公钥加密
	 * 
	 * @return
	 * @throws Exception
	 */
	public static String getPublicEncryptStr(String msg) throws Exception {
		// The name is resolved through a class loader, so it is looked up at the classpath root,
		// whereas main resolves it relative to this class's package; a missing resource gives a
		// null stream that fails at the first read in loadKey.
		RSAPublicKey pubKey = (RSAPublicKey) makeRSAKey(loadKey(SystemConfig.class
				.getClassLoader().getResourceAsStream("public.rsa")),
				KEY_PUBLIC);
		dumpKey(pubKey);

		byte[] data = msg.getBytes();
		// With a 2048-bit key and PKCS#1 v1.5 padding, one block holds at most 256 - 11 = 245
		// bytes, so a longer message makes doFinal throw; the ciphertext is 256 bytes.
		byte[] encrypted = processData(pubKey, data, Cipher.ENCRYPT_MODE);

		// The ciphertext bytes are turned into a hex String.
		String decodedMsg = bytes2Hex(encrypted);

		return decodedMsg;
	}

	/**
	 * 使用私钥加密
	 * 
	 * @return
	 * @throws Exception
	 */
	public static String getPrivateEncryptStr(String msg) throws Exception {
		RSAPrivateKey priKey = (RSAPrivateKey) makeRSAKey(loadKey(SystemConfig.class
				.getClassLoader().getResourceAsStream("private.rsa")),
				KEY_PRIVATE);
		dumpKey(priKey);

		byte[] data = msg.getBytes();
		// Encrypting with the private key gives data that the public key decrypts, as main shows.
		byte[] encrypted = processData(priKey, data, Cipher.ENCRYPT_MODE);

		String decodedMsg = bytes2Hex(encrypted);

		return decodedMsg;
	}

	private static void dumpKey(Key key) {
		if (key instanceof RSAPublicKey) {
		} else if (key instanceof RSAPrivateKey) {
		}
	}

	private static String bytes2Hex(byte[] bytes) {
		// Each byte becomes two hex digits, so the capacity is doubled. %02X prints bytes as
		// unsigned uppercase pairs, e.g. -1 becomes FF, and a 256-byte ciphertext becomes 512
		// characters.
		StringBuilder buff = new StringBuilder(bytes.length << 1);
		for (byte b : bytes)
			buff.append(String.format("%02X", b));
		return buff.toString();
	}

	private static RSAKey makeRSAKey(byte[] keyData, byte keyType)
			throws InvalidKeySpecException, NoSuchAlgorithmException {
		KeyFactory factory = KeyFactory.getInstance(KEY_ALGORITHM);

		KeySpec keySpec;
		RSAKey key;
		// A key given in the other encoding fails in the factory with InvalidKeySpecException.
		if (keyType == KEY_PUBLIC) {
			keySpec = new X509EncodedKeySpec(keyData);
			key = (RSAKey) factory.generatePublic(keySpec);
		} else if (keyType == KEY_PRIVATE) {
			keySpec = new PKCS8EncodedKeySpec(keyData);
			key = (RSAKey) factory.generatePrivate(keySpec);
		} else
			throw new IllegalArgumentException("Invalid key type");

		return key;
	}

	private static byte[] loadKey(String keyFileName) throws IOException {
		File keyFile = new File(keyFileName);
		FileInputStream in = new FileInputStream(keyFile);

		byte[] key = loadKey(in);

		in.close();
		return key;
	}

	private static byte[] loadKey(InputStream keyStream) throws IOException {
		// The buffer starts at 1024 bytes and doubles when the next chunk would not fit. A chunk
		// is at most 1024 bytes and the buffer is never smaller, so one doubling is always enough.
		// Example: a 1218-byte key reads 1024 then 194 bytes, grows to 2048 and is trimmed to 1218
		// below.
		byte[] key = new byte[1024];

		int bytesTotal = 0;

		byte[] buff = new byte[1024];

		int bytesRead;
		while ((bytesRead = keyStream.read(buff, 0, 1024)) > 0) {
			if (bytesRead + bytesTotal > key.length)
				key = Arrays.copyOf(key, key.length << 1);

			System.arraycopy(buff, 0, key, bytesTotal, bytesRead);
			bytesTotal += bytesRead;
		}

		// Trims the unused tail; an empty stream gives a zero-length array.
		if (bytesTotal != key.length)
			key = Arrays.copyOf(key, bytesTotal);

		return key;
	}

	public static byte[] processData(Key key, byte[] data, int op)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException {
		// Arguments are checked before any Cipher is created; only encrypt and decrypt modes pass.
		if (key == null)
			throw new IllegalArgumentException("Key required");
		if (op != Cipher.ENCRYPT_MODE && op != Cipher.DECRYPT_MODE)
			throw new IllegalArgumentException("Invalid operation");

		// PKCS#1 v1.5 padding is named, as providers differ in what plain "RSA" means.
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM + "/ECB/PKCS1Padding");

		// A new Cipher is initialised on every call, so no state carries over between calls.
		cipher.init(op, key);

		byte[] result = cipher.doFinal(data);
		return result;
	}

	public static void main(String[] args) throws Exception {

		RSAPublicKey pubKey = (RSAPublicKey) makeRSAKey(
				loadKey(RsaTest.class.getResourceAsStream("public.rsa")),
				KEY_PUBLIC);
		dumpKey(pubKey);

		RSAPrivateKey priKey = (RSAPrivateKey) makeRSAKey(
				loadKey(RsaTest.class.getResourceAsStream("private.rsa")),
				KEY_PRIVATE);
		dumpKey(priKey);

		String msg = "test msg " + System.currentTimeMillis();

		byte[] data = msg.getBytes();

		// 公钥加密，私钥解密
		byte[] encrypted = processData(pubKey, data, Cipher.ENCRYPT_MODE);

		// The private key reverses the public-key encryption, so decodedMsg equals msg as long as
		// getBytes and new String use the same default charset.
		byte[] decrypted = processData(priKey, encrypted, Cipher.DECRYPT_MODE);
		String decodedMsg = new String(decrypted);

		// 私钥加密，公钥解密
		encrypted = processData(priKey, data, Cipher.ENCRYPT_MODE);

		// The other direction: the public key decrypts what the private key encrypted.
		decrypted = processData(pubKey, encrypted, Cipher.DECRYPT_MODE);
		decodedMsg = new String(decrypted);
	}
}
