/*
 * Process-wide key-value cache over one private SharedPreferences file. init must run before any
 * read, write or clear, because mSp is null until then. setEncrypt decides whether putString and
 * getString pass values through encrypt and decrypt, which both use the key it derives.
 */
package com.hikvision.cloud.sdk.util.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.hikvision.cloud.sdk.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SDK数据缓存(SharedPreferences). 开启加密后,值以 AES/CBC 加密(密钥取加密Key的SHA-256前16字节,
 * 随机IV置于密文前)再Base64存储,读取时解密;解密失败读作 null.
 */
public class SPHelper {

    private static final String SP_NAME = "hik_cloud_open_sdk";
    private static SPHelper mInstance = null;

    private SharedPreferences mSp;
    private boolean isDebug;
    private boolean isEncrypt = false;
    private SecretKeySpec mKey;

    /**
     * Creates the single instance lazily. The second check inside synchronized stops two threads
     * from each creating one.
     */
    public static SPHelper getInstance() {
        if (mInstance == null) {
            synchronized (SPHelper.class) {
                if (mInstance == null) {
                    mInstance = new SPHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context, boolean isDebug) {
        this.mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.isDebug = isDebug;
    }

    /**
     * @param isEncrypt 是否加密
     * @param key       加密Key
     */
    public void setEncrypt(boolean isEncrypt, String key) {
        this.isEncrypt = isEncrypt;
        if (!isEncrypt) {
            return;
        }
        try {
            // SHA-256 gives 32 bytes and only the first 16 become the key, which makes it AES-128.
            // A null key throws inside the try and comes out as IllegalStateException.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void clearSharedPreferences() {
        mSp.edit().clear().apply();
    }

    public void putString(String key, String value) {
        // Null is stored without encryption, and SharedPreferences treats putString with null as
        // removing the key.
        if (isEncrypt && value != null) {
            value = encrypt(value);
        }
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        String value = mSp.getString(key, null);
        // Values written while encryption was off also go through decrypt, and they read as null
        // if that fails.
        if (isEncrypt && value != null) {
            value = decrypt(value);
        }
        return value;
    }

    private String encrypt(String value) {
        try {
            // Each write gets a fresh random IV, so the same value encrypts differently every
            // time.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // For "abc", padding gives one 16-byte block, so out is 16 IV bytes plus 16, which is
            // 32 bytes and becomes 44 Base64 characters.
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String value) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 decoded bytes are the IV and the rest is ciphertext. Input shorter than
            // 16 bytes throws, is caught below, and reads as null.
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (isDebug) {
                LogUtils.error("SPHelper decrypt failed", e);
            }
            return null;
        }
    }
}
