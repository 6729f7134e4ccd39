/*
 * Drives the one booking screen in both modes chosen by the boolean carbook extra: transport or
 * hotel. A full form is sent as one SMS to sms_send_number, its fields joined by newlines and
 * followed by a mode tag, after which the screen toasts and clears the form; a blank field raises
 * an alert instead.
 */
package com.pridatec.gujaratholidays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends AppTest {

    @Test
    public void carBookingSendsTheFormBySmsAndClearsIt() throws Exception {
        CarBookingActivity booking = booking(true);
        assertEquals("Transportation", ((TextView) booking.findViewById(R.id.common_header_txt_title)).getText().toString());
        // The about text is loaded into the WebView as data, so the check looks in the last loaded
        // data rather than a URL.
        assertTrue(shadowOf((WebView) booking.findViewById(R.id.car_booking_web_about)).getLastLoadData().data
                .contains(app.getString(R.string.about_of_car)));
        ImageView image = booking.findViewById(R.id.car_booking_img_car);
        // The car image comes from the stub backend on a background thread, so the looper is
        // pumped until it is set.
        waitUntil(() -> image.getDrawable() != null);

        fill(booking, "Asha", "asha@mail.example", "9800000000", "Two days from Ahmedabad");
        booking.findViewById(R.id.car_booking_btn_submit).performClick();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(app.getString(R.string.sms_send_number), sms.getDestinationAddress());
        // Expected text is the four fields in form order, one per line, then the car tag.
        assertEquals("Asha\nasha@mail.example\n9800000000\nTwo days from Ahmedabad\nFor Car Booking \n Android App", sms.getText());
        assertEquals("SMS Sent!", ShadowToast.getTextOfLatestToast());
        // Sending clears the form; the name and message fields are checked as samples.
        assertEquals("", ((EditText) booking.findViewById(R.id.car_booking_edt_name)).getText().toString());
        assertEquals("", ((EditText) booking.findViewById(R.id.car_booking_edt_message)).getText().toString());
    }

    @Test
    public void hotelBookingShowsItsOwnTextAndTagsTheSms() {
        CarBookingActivity booking = booking(false);
        assertEquals("Hotel Booking", ((TextView) booking.findViewById(R.id.common_header_txt_title)).getText().toString());
        assertTrue(shadowOf((WebView) booking.findViewById(R.id.car_booking_web_about)).getLastLoadData().data
                .contains(app.getString(R.string.about_of_hotel)));
        fill(booking, "Ravi", "ravi@mail.example", "9800000001", "A room in Dwarka");
        // Calls the click handler directly with a null view, which shows it does not need its
        // argument.
        booking.onSendSMSClick(null);
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().endsWith("For Hotel Booking \n Android App"));
    }

    @Test
    public void anEmptyFieldGivesTheAlertAndSendsNothing() {
        CarBookingActivity booking = booking(true);
        // A number of only spaces is treated as blank, just like an empty one.
        fill(booking, "Asha", "asha@mail.example", "  ", "Two days");
        booking.findViewById(R.id.car_booking_btn_submit).performClick();

        assertEquals("Please enter all required fields.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No SMS and an unchanged name show that validation stops before sending or clearing.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals("Asha", ((EditText) booking.findViewById(R.id.car_booking_edt_name)).getText().toString());
    }

    private CarBookingActivity booking(boolean car) {
        // true selects car booking, false hotel booking.
        Intent intent = new Intent(app, CarBookingActivity.class).putExtra("carbook", car);
        return Robolectric.buildActivity(CarBookingActivity.class, intent).setup().get();
    }

    private static void fill(CarBookingActivity booking, String name, String email, String number, String message) {
        ((EditText) booking.findViewById(R.id.car_booking_edt_name)).setText(name);
        ((EditText) booking.findViewById(R.id.car_booking_edt_email)).setText(email);
        ((EditText) booking.findViewById(R.id.car_booking_edt_number)).setText(number);
        ((EditText) booking.findViewById(R.id.car_booking_edt_message)).setText(message);
    }
}
