package com.quavofen.ads.amazon;

import android.util.Log;

import com.amazon.device.ads.AdRegistration;
import com.quavofen.ads.AdUnit;

/**
 * Utility class to initialize Amazon ad library
 */
public class AmazonAdInit {
	
    /**
     * Constructs an instance with the given parameters
     * @param adUnit Supplies the Amazon App Key
     * @param enableTesting Sets the testing enabled flag
     * @param enableLogging Sets the logging enabled flag.
     */
    public AmazonAdInit(AdUnit adUnit, boolean enableTesting, boolean enableLogging) {

    	AdRegistration.enableLogging(enableLogging);
    	AdRegistration.enableTesting(enableTesting);
    	
        // The logging and testing flags are set before the key, so they apply even if setting the
        // key throws. Any exception, including one from a null adUnit, is only logged.
        try {
            AdRegistration.setAppKey(adUnit.getKey());
        } catch (Exception e) {
            Log.e("AdAmazon", "Exception thrown: " + e.toString());
        }
    }
}
