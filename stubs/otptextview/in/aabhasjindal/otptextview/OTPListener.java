/*
 * Stands in for OtpView's OTPListener (in.aabhasjindal.otptextview, not served by Maven Central):
 * told on every change of an OtpTextView and once all its boxes are filled.
 */
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
