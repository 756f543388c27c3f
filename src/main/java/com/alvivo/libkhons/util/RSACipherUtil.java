/*
 * Generates one RSA key pair per instance and uses it to turn strings into Base64 RSA ciphertext
 * and back. The constructor creates a fresh 2048-bit pair. encrypt applies RSA/ECB/PKCS1Padding
 * with either that public key or one passed in. decrypt reverses it only with the instance's own
 * private key, so text encrypted under a foreign key cannot be read back here. stringToPublicKey
 * builds a PublicKey from bare or PEM-wrapped Base64 X.509 text, which can be given to encrypt as
 * its second argument.
 */
package com.alvivo.libkhons.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSACipherUtil {

    private static final int CRYPTO_BITS = 2048;
    private static final String CRYPTO_METHOD = "RSA";
    KeyPairGenerator kpg;
    Cipher cipher;
    Cipher cipher1;
    PrivateKey privateKey;
    PublicKey publicKey;
    KeyPair kp;
    /**
     * Hold the bytes of the most recent encrypt and decrypt call and are replaced on every call.
     */
    byte[] encryptedBytes;
    byte[] decryptedBytes;
    String encrypted;
    String decrypted;

    public RSACipherUtil() throws NoSuchAlgorithmException {
        generateKeyPair();

    }

    /**
     * A new pair per instance means ciphertext made with the instance key can be decrypted only by
     * that same instance.
     */
    private void generateKeyPair() throws NoSuchAlgorithmException {
        kpg = KeyPairGenerator.getInstance(CRYPTO_METHOD);
        kpg.initialize(CRYPTO_BITS);
        kp = kpg.genKeyPair();
        publicKey = kp.getPublic();
        privateKey = kp.getPrivate();
    }


    /**
     * vars[0] must be the plaintext String and an optional vars[1] a PublicKey; other types throw
     * ClassCastException. With PKCS#1 v1.5 padding a 2048-bit key takes at most 256 - 11 = 245
     * UTF-8 bytes, and doFinal rejects longer text.
     */
    public String encrypt(Object... vars) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        String plainText = (String) vars[0];
        PublicKey key;

        // With two or more arguments vars[1] is used and any later entries are ignored.
        if (vars.length == 1) key = publicKey;
        else key = (PublicKey) vars[1];

        cipher = Cipher.getInstance(CRYPTO_METHOD + "/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        encryptedBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        // The 256-byte ciphertext becomes 344 Base64 characters; DEFAULT also inserts line breaks,
        // which the matching decode in decrypt accepts.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    public String decrypt(String encryptedText) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        cipher1 = Cipher.getInstance(CRYPTO_METHOD + "/ECB/PKCS1Padding");
        cipher1.init(Cipher.DECRYPT_MODE, privateKey);
        decryptedBytes = cipher1.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        decrypted = new String(decryptedBytes);
        return decrypted;
    }

    /**
     * Removes the PEM header and footer if either is present, then decodes the rest as X.509
     * SubjectPublicKeyInfo. Returns null when the key factory rejects the bytes, while malformed
     * Base64 throws IllegalArgumentException out of this method.
     */
    public static PublicKey stringToPublicKey(String publicKeyString) {
        try {
            byte[] publicKey;
            if (publicKeyString.contains("-----BEGIN PUBLIC KEY-----") || publicKeyString.contains("-----END PUBLIC KEY-----")) {
                publicKey = Base64.decode(publicKeyString.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", ""), Base64.DEFAULT);
            } else {
                publicKey = Base64.decode(publicKeyString, Base64.DEFAULT);
            }
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(CRYPTO_METHOD);
            return keyFactory.generatePublic(keySpec);

        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
            Log.d("[HTTP]", "e $e");
        }
        return null;
    }
}
