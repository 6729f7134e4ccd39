/*
 * Shows either a car or a hotel booking page, chosen by the boolean "carbook" extra, and sends the
 * filled-in form as one SMS. onCreate sets the header, image and description for the chosen mode
 * and loads a banner ad. onSendSMSClick, wired from the layout, checks the four fields, builds the
 * message and sends it through the default SmsManager.
 */
package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.Common.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CarBookingActivity extends Activity {

	private ImageView imgCarBook;
	private WebView web_About;

	private TextView txt_placeName;
	private EditText edtName, edtEmail, edtMessage, edtNumber;
	/**
	 * Read once in onCreate from the intent, defaulting to false, so a missing extra shows the
	 * hotel page; onSendSMSClick reuses it to pick the message footer.
	 */
	private boolean isCarBook;

	ImageLoader mLoader;
	private Util util;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_bookingl_activity);

		util = new Util();
		mLoader = new ImageLoader(this);
		isCarBook = getIntent().getBooleanExtra("carbook", false);

		imgCarBook = (ImageView) findViewById(R.id.car_booking_img_car);
		web_About = (WebView) findViewById(R.id.car_booking_web_about);

		txt_placeName = (TextView) findViewById(R.id.common_header_txt_title);
		
		edtMessage = (EditText)findViewById(R.id.car_booking_edt_message);
		edtEmail = (EditText)findViewById(R.id.car_booking_edt_email);
		edtName = (EditText)findViewById(R.id.car_booking_edt_name);
		edtNumber = (EditText)findViewById(R.id.car_booking_edt_number);
		
		 adView = (AdView) findViewById(R.id.car_booking_ad);
		 
		adView.loadAd(new AdRequest.Builder().build());

		web_About.setVerticalScrollBarEnabled(false);
		if (isCarBook) {
			String bookingDetail = getResources().getString(
					R.string.justified_string,
					getString(R.string.about_of_car));
			txt_placeName.setText("Transportation");
			mLoader.DisplayImage(getString(R.string.commen_url) + "state/car.jpg", imgCarBook);
			web_About.loadData(bookingDetail, "text/html", "utf-8");

		} else {
			String bookingDetail = getResources().getString(
					R.string.justified_string,
					getString(R.string.about_of_hotel));
			txt_placeName.setText("Hotel Booking");
			mLoader.DisplayImage(getString(R.string.commen_url) + "state/hotel1.jpg", imgCarBook);
			web_About.loadData(bookingDetail, "text/html", "utf-8");
		}
	}
	
	
	
	public void onSendSMSClick(View v){
		
		
		// Each of the four fields must hold something other than whitespace; one blank field stops
		// the send and shows the util dialog instead.
		if(edtEmail.getText().toString().trim().length()>0
				&& edtNumber.getText().toString().trim().length()>0
				&& edtName.getText().toString().trim().length()>0
				&& edtMessage.getText().toString().trim().length()>0){
			
			String messag;
			if (isCarBook) {
				 messag = "For Car Booking \n Android App";
			}else{
				 messag = "For Hotel Booking \n Android App";
			}
			try {
				SmsManager smsManager = SmsManager.getDefault();
			
				// Name, email, number and message go one per line, followed by the mode footer, to
				// the number in the sms_send_number resource. No sent or delivery intents are
				// passed, so the toast below only means the send call returned without throwing.
				smsManager
						.sendTextMessage(
								getString(R.string.sms_send_number),
								null,
								edtName.getText().toString()+"\n"
										+edtEmail.getText().toString()+"\n"
										+edtNumber.getText().toString()+"\n"
										+edtMessage.getText().toString()+"\n"
										+messag,
										null, null);
				Toast.makeText(getApplicationContext(), "SMS Sent!",
						Toast.LENGTH_LONG).show();
				
				// Fields are cleared only after a send that did not throw, so a failed attempt
				// keeps the user's input for a retry.
				edtEmail.setText("");
				edtMessage.setText("");
				edtName.setText("");
				edtNumber.setText("");
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"SMS faild, please try again later!",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		
		}else{
			
			util.alertDialogBox(this, "Please enter all required fields.");
		}
	}

}
