package org.talmetor.wlab.utilities;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts the VNC applet's parameters with DES, keyed from the first eight bytes of the given key
 */
public class DesEncrypter
{
	private Cipher cipher;

	public DesEncrypter(String key)
	{
		try
		{
			byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
		}
		catch (Exception e)
		{
			throw new IllegalStateException("DES is not available", e);
		}
	}

	/// Base64 text of the encrypted string
	public String encrypt(String text)
	{
		try
		{
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
