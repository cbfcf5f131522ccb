/*
 * Turns strings into lowercase hex digests. sha1 and md5 both go through hexDigest, which hashes
 * the default-charset bytes and writes each byte as two hex digits. hashWithSalt returns the MD5
 * of the SHA-1 of timeSeed + salt + timeSeed followed by text. An unavailable algorithm is printed
 * and gives an empty string.
 */
package com.vallelia.switchmodel.config;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil
{
    private static final String SHA = "SHA-1";
    
    private static final String MD5 = "MD5";
    
    public HashUtil()
    {
    }
    
    public static String hashWithSalt(String text, String salt, long timeSeed)
    {
        // String concatenation puts the seed on both sides of the salt, e.g. 7 and "x" give "7x7".
        String prefix = sha1(timeSeed + salt + timeSeed);
        String source = prefix + text;
        return md5(source);
    }
    
    public static String sha1(String source)
    {
        return hexDigest(source, SHA);
    }
    
    public static String md5(String source)
    {
        return hexDigest(source, MD5);
    }
    
    public static String hexDigest(String input, String algHashMethod)
    {
        String hexValue = "";
        
        try
        {
            MessageDigest md = MessageDigest.getInstance(algHashMethod);
            // The bytes depend on the platform default charset, and a null input throws
            // NullPointerException here.
            md.update(input.getBytes());
            
            byte[] messageDigest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; ++i)
            {
                // 255 & b maps a negative byte to 128 to 255, e.g. -16 becomes 240 and then "f0".
                String valueHex = Integer.toHexString(255 & messageDigest[i]);
                if (valueHex.length() < 2)
                {
                    // Pads values below 16, e.g. 5 gives "05", so each byte adds exactly two
                    // characters.
                    hexString.append(0);
                }
                hexString.append(valueHex);
            }
            
            hexValue = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        
        return hexValue;
    }
}
