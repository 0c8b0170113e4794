package com.example.myapplication;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply payloads: AES as Config.key_type names it, key and IV from SHA-256 of the app's key
 * and id. The ciphertexts were made outside Java from the default Config values.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {
    private static final String PLAIN = "{\"seconds\":45,\"note\":\"试用\"}";

    @After
    public void restoreKeyType() {
        Config.key_type = "1";
    }

    @Test
    public void decryptsGcmAndCbcPayloads() throws Exception {
        Config.key_type = "1";
        assertEquals(PLAIN, ViewHelper.decryptPayload("Uxht/zjznCal+HOkFLZRHd1fCdMaa10UDfL3zKX2CvPD9vzzXyesKip1n2djpA==",
                ViewHelper.getKeyMaterial(), ViewHelper.getIvMaterial()));

        Config.key_type = "4";
        assertEquals(PLAIN, ViewHelper.decryptPayload("uooVLRKD1W+sj0GGh7rBHC0kKkL3A+Rhi1LM08tZS8A=",
                ViewHelper.getKeyMaterial(), ViewHelper.getIvMaterial()));
    }
}
