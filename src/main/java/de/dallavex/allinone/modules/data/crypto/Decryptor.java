/*
 * Decrypts the Base64 payload of a document instance and returns the decrypted text. The AES key
 * is the SHA-256 hash of the passphrase, and the IV comes from the instance's
 * initialization-vector string. The startOffset argument skips leading bytes of the decoded data
 * before decryption.
 */
package de.dallavex.allinone.modules.data.crypto;

import android.util.Base64;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DocInstanceData;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {

    public static String decrypt(DocInstanceData docInstanceData, String passphrase, int startOffset) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] decodeData = Base64.decode(docInstanceData.data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // SHA-256 yields exactly 32 bytes, so this range keeps the whole hash and selects AES-256.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOfRange(getHash(passphrase), 0, 32), "AES");
        // The IV is the first 16 bytes of the vector string in the platform default charset. A
        // string shorter than 16 bytes makes this constructor throw IllegalArgumentException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(docInstanceData.initializationvector.getBytes(), 0, 16);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        // Only the bytes after startOffset are decrypted, and for CBC their count must be a
        // multiple of 16. For example, 48 decoded bytes with offset 16 leave 32 bytes, which is
        // two blocks; any other remainder throws IllegalBlockSizeException. Trimming then removes
        // leading and trailing whitespace and control characters from the UTF-8 text.
        String text = new String(cipher.doFinal(decodeData, startOffset, decodeData.length - startOffset), "UTF-8");
        return text.trim();
    }

    private static byte[] getHash(String password) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        digest.reset();
        // The password bytes use the platform default charset, so the same passphrase can hash
        // differently where that charset differs.
        return digest.digest(password.getBytes());
    }
}
