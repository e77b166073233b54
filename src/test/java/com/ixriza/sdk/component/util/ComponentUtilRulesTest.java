package com.ixriza.sdk.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the account checks (CheckUtil) and the request signature (SdkHttpUtil.sign) rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentUtilRulesTest {

    @Test
    public void md5IsLowerHexOf32CharsOfTheUtf8Bytes() {
        // leading zero nibble kept; non-ASCII hashed as UTF-8
        assertEquals("0cc175b9c0f1b6a831c399e269772661", EncryptUtil.md5("a"));
        assertEquals("6c8660a908225bf1947650b37eacadfc", EncryptUtil.md5("{\"a\":\"\u00e9\",\"b\":1}"));
    }

    @Test
    public void passwordIsValidFrom6To24Chars() {
        assertFalse(StringUtil.isPasswordValid("12345"));
        assertTrue(StringUtil.isPasswordValid("123456"));
        assertTrue(StringUtil.isPasswordValid("123456789012345678901234"));
        assertFalse(StringUtil.isPasswordValid("1234567890123456789012345"));
        assertFalse(StringUtil.isPasswordValid(null));
    }

    @Test
    public void emailAndVerifyCodeFormats() {
        assertTrue(StringUtil.isEmailValid("a.b+c@mail.example.com"));
        assertFalse(StringUtil.isEmailValid("a@b"));
        assertFalse(StringUtil.isEmailValid("ab.example.com"));
        assertTrue(StringUtil.isEmailVCodeValid("123456"));
        assertFalse(StringUtil.isEmailVCodeValid("12a456"));
    }

    @Test
    public void documentReplaceFillsIndexedThenOrderedPlaceholders() {
        assertEquals("Sent to a@b.com", StringUtil.documentReplace("Sent to {0}", "a@b.com"));
        assertEquals("accept B and A", StringUtil.documentReplace("accept {1} and {0}", "A", "B"));
        assertEquals("x=1 y=2", StringUtil.documentReplace("x=%s y=%s", "1", "2"));
    }
}
