/*
 * Shows one app's page: its icon, a movie button, a market button and an animated list of image
 * cards. Every value is read on demand from the shared ProcIntroduce held by Common, using the
 * appId stored in this fragment. The list, the icon and the market button all open the same market
 * listing, and the movie button opens the app's movie URI. appId must be set before onCreateView
 * runs, because every lookup indexes the loaded catalogue with it.
 */
package com.quavofen.myappinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.BitmapManager;
import com.quavofen.mylib.android.ImageHelper;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.ArrayList;
import java.util.Locale;

import mylib.myappinfo.AppInfo;
import mylib.myappinfo.CardImage;

public class AppFragment extends Fragment {
	/**
	 * Position of this app in the ProcIntroduce catalogue. It is kept only in this field and not
	 * in the arguments Bundle, and AppsActivity's pager adapter sets it again whenever it hands
	 * out this page.
	 */
	private int appId;
	private MyAppCardsAdapter myAppCardsAdapter;

	/**
	 * Builds the fragment and sets appId through the setter rather than through fragment
	 * arguments.
	 */
	public static AppFragment newInstance(int appId) {
		AppUtils.logDebug("start.. appId="+ appId);
		
        AppFragment f = new AppFragment();

        f.setAppId(appId);

		AppUtils.logDebug("done. appId="+ appId);
		
        return f;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
		AppUtils.logDebug("start..");

		super.onCreate(savedInstanceState);
        // A retained fragment survives activity recreation as the same object, so the appId field
        // keeps its value without being saved.
        setRetainInstance(true);

		AppUtils.logDebug("done.");
	}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppUtils.logDebug("start.. appId="+ getAppId());

		View v = inflater.inflate(R.layout.fragment_apps1, null);
        ListView listViewCards = (ListView) v.findViewById(R.id.listViewAppCards);
		myAppCardsAdapter = new MyAppCardsAdapter(getActivity());
		// Wraps the card adapter so rows slide in from the bottom after an initial 300 ms delay.
		// The wrapper must be given the ListView it animates.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(myAppCardsAdapter);
		swingBottomInAnimationAdapter.setInitialDelayMillis(300L);
		swingBottomInAnimationAdapter.setAbsListView(listViewCards);

		listViewCards.setAdapter(swingBottomInAnimationAdapter);

		listViewCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The tapped position is ignored; any card opens the market page for this app.
				actionGotoMarket();
			}
		});

		// The AppInfo is looked up once here and passed to the icon and movie setup, while
		// getItems does its own lookup for the cards.
		AppInfo appInfo = getProcIntroduce().getAppInfo(getAppId());
		myAppCardsAdapter.addAll(getItems());

		initAppIcon(v, appInfo);
		initBtnMovie(v, appInfo);
		initBtnMarket(v);

		AppUtils.logDebug("done. appId="+ getAppId());
		return v;
    }

	/**
	 * Uses the bitmap that ProcIntroduce cached for this appId. If no drawable can be made from
	 * it, the image from the layout stays in place, and a tap still opens the market.
	 */
	private void initAppIcon(View v, AppInfo appInfo) {
		ImageButton imageIcon = (ImageButton)v.findViewById(R.id.imageIcon);
		Bitmap icon = getProcIntroduce().getIcon(getAppId());
		Drawable drawableIcon = ImageHelper.createDrawable(getResources(), icon);
		if (drawableIcon != null) {
			imageIcon.setImageDrawable(drawableIcon);
		}
		imageIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionGotoMarket();
			}
		});
	}

	/**
	 * The movie button gets a listener only when the app has a movie URI. Otherwise it is disabled
	 * and left without a listener.
	 */
	private void initBtnMovie(View v, AppInfo appInfo) {
		ImageButton btnMovie = (ImageButton)v.findViewById(R.id.imageMovie);
		if (appInfo.getUriMovie() != null) {
			btnMovie.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					actionPlayMovie();
				}
			});
		} else {
			btnMovie.setEnabled(false);
		}
	}

	private void initBtnMarket(View v) {
		ImageButton btnGotoMarket = (ImageButton)v.findViewById(R.id.imageButtonGotoMarket);
		btnGotoMarket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionGotoMarket();
			}
		});
	}

	/**
	 * Reads the movie URI again at tap time and fires ACTION_VIEW, so the system picks the app
	 * that plays it.
	 */
	final void actionPlayMovie() {
		String movieUri = getProcIntroduce().getAppInfo(getAppId()).getUriMovie();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(movieUri));
        getActivity().startActivity(intent);
	}

	/**
	 * Combines the app's package name with the market chosen when Common.init ran.
	 */
	final void actionGotoMarket() {
		String packageName = getProcIntroduce().getAppInfo(getAppId()).getPackageName();
		AppUtils.openMarket(getActivity(), packageName, getProcIntroduce().getMarket());
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	private int getAppId() {
		return appId;
	}

	/**
	 * Public so that AppsActivity.MyAppsPagerAdapter can reset the id on fragments that the
	 * FragmentManager returns.
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	private ArrayList<CardImage> getItems() {
		return getProcIntroduce().getAppInfo(getAppId()).getCards();
	}

	private ProcIntroduce getProcIntroduce() {
		return Common.getProcIntroduce();
	}
		
	static BitmapManager getBitmapManager() {
		return Common.getBitmapManager();
	}

	/**
	 * Passes 0 as the layout resource because getView inflates card_app itself.
	 */
	static class MyAppCardsAdapter extends ArrayAdapter<CardImage> {
		private Context mContext;

		public MyAppCardsAdapter(Context context) {
			super(context, 0);
			mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AppUtils.logDebug("start..");
			
			ViewHolder holder;
			// A fresh row is inflated and its two views are cached in a ViewHolder tag. A recycled
			// row reuses that tag, which skips findViewById.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.card_app, parent, false);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.cardTextView);
				holder.imageView = (ImageView) convertView.findViewById(R.id.cardImageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CardImage item = getItem(position);

			// Only an exact match with Locale.JAPAN (ja_JP) picks the Japanese title. A plain "ja"
			// or any other locale gets the English title.
			String title = Locale.getDefault().equals(Locale.JAPAN)? item.getTitleJ(): item.getTitleE();
			holder.textView.setText(title);
			
	        String uri = item.getUri();
	        setImageView(holder, uri); 
			
			AppUtils.logDebug("done. "+ uri);

			return convertView;
		}

	    private void setImageView(ViewHolder holder, String uri) {
			// Hands the URI and the target view to the shared BitmapManager from Common, which
			// must already be initialised.
			AppFragment.getBitmapManager().display(uri, holder.imageView);
	    }

		static class ViewHolder {
			TextView textView;
			ImageView imageView;
		}
	}

}
