/*
 * Abstract base for Amazon ad providers. It registers the provider under AdNetwork.Amazon, so the
 * base class answers a failed load by loading a backup banner. It also builds AdLayout views
 * anchored bottom-centre in a FrameLayout, which AmazonBannerAd then adds to its container itself.
 */
package com.quavofen.ads.amazon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.quavofen.ads.base.AdProvider;
import com.quavofen.ads.core.AdNetwork;
import com.quavofen.mylib.android.AppUtils;

public abstract class AmazonAdProvider extends AdProvider
{

    public AmazonAdProvider(Activity activity, boolean testingEnabled)
    {
    	super(activity, AdNetwork.Amazon, testingEnabled);
    }

    @Override
	public void destroy() {
    	AppUtils.getCallerTag();
		
		super.destroy();
	}
    
	/**
	 * Without a size, the layout uses the SDK's default constructor and spans the full width with
	 * wrapped height. With a size, the dp dimensions are scaled by screen density and truncated to
	 * int: 300x50 at density 1.5 gives 450x75 pixels, and at density 2 gives 600x100.
	 */
	protected AdLayout createAdLayout(AdSize adSize)
    {
        AdLayout adLayout;
        FrameLayout.LayoutParams params;
        
        if(adSize == null){
        	
        	adLayout = new AdLayout(getActivity());
        	
        	params = createFullWidthParams();
        	
        }else{
        	
        	adLayout = new AdLayout(getActivity(), adSize);
        	
        	float scale = getActivity().getResources().getDisplayMetrics().density;
			int w = adSize.getWidth();
			int h = adSize.getHeight();
			
			params = new FrameLayout.LayoutParams((int) ((float)w * scale), (int) ((float) h * scale), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
        
        adLayout.setLayoutParams(params);
        return adLayout;
    }

	@TargetApi(Build.VERSION_CODES.FROYO)
	private FrameLayout.LayoutParams createFullWidthParams() {
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO){
		}
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
	}
}
