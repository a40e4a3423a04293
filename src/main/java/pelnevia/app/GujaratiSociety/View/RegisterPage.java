/*
 * Collects an email, first name, last name and phone number, validates them in that order when the
 * register button is pressed, and sends them through the shared ViewModel's register call. A reply
 * with stat "1" opens a dialog where the user types a verification code, which is passed with the
 * returned email to the activation call. One static progress dialog is shown before each network
 * call and closed through the static cancleProgress, so code with no reference to this screen can
 * close it too. At creation the screen also asks for camera and storage permissions, and it offers
 * a static helper that stores a user's id, name and email in shared preferences.
 */
package pelnevia.app.GujaratiSociety.View;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pelnevia.app.GujaratiSociety.InterFaces.IRegistrationResopnseApihandler;
import pelnevia.app.GujaratiSociety.R;
import pelnevia.app.GujaratiSociety.Utils.SnackBar;
import pelnevia.app.GujaratiSociety.ViewModel.ViewModel;

public class RegisterPage extends AppCompatActivity {
    /**
     * Input fields, all looked up in onCreate; edt_verification_code is set only when Dialog
     * inflates the verification layout.
     */
    EditText edt_emailid, edt_first_name, edt_last_name, edt_phone_num, edt_verification_code;
    /**
     * Wrappers that show the error text for the matching field; an empty string passed to setError
     * hides the message.
     */
    TextInputLayout textInputLayout_email, textInputLayout_first_name, textInputLayout_last_name, textInputLayout_phone_number;
    /**
     * Static handle set on each onCreate, so it points at the content view of the most recently
     * created instance.
     */
    public static View RegisterPageView;
    private ViewModel viewModel;
    private ViewGroup viewGroup;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    /**
     * An optional leading + followed by 10 to 13 digits: "1234567890" matches, but "+123456789"
     * fails because only 9 digits follow the +.
     */
    String phonepattern = "^[+]?[0-9]{10,13}$";
    /**
     * Filled from the fields just before the register call; the values are taken without trimming,
     * so surrounding spaces are sent as typed.
     */
    String Email_id, First_name, Last_name, Phone_num;
    Button btn_register;
    /**
     * Static so that the static cancleProgress can reach it; showProgress replaces it with a new
     * dialog on each call.
     */
    public static ProgressDialog ActivationDialog;

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity registerActivity;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_page_activity);

//        hide the action bar for full screen view
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Runs before the views are bound; the request is asynchronous and its answer arrives in
        // onRequestPermissionsResult.
        checkAndRequestPermissions();

        RegisterPageView=findViewById(android.R.id.content);
        registerActivity=this;
        //findViewById
        edt_emailid=findViewById(R.id.edt_email);
        edt_first_name=findViewById(R.id.edt_fname);
        edt_last_name=findViewById(R.id.edt_lanem);
        edt_phone_num=findViewById(R.id.edt_phnumber);

        textInputLayout_email = findViewById(R.id.textInputLayout_email);
        textInputLayout_first_name = findViewById(R.id.textInputLayout_first_name);
        textInputLayout_last_name = findViewById(R.id.textInputLayout_last_name);
        textInputLayout_phone_number = findViewById(R.id.textInputLayout_phone_number);

        btn_register=findViewById(R.id.btn_register);

        viewGroup=findViewById(android.R.id.content);


        // Scoped to this activity, so the same ViewModel instance is returned across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(ViewModel.class);

        //clear the error state of a field when it is touched
        edt_emailid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching a field removes its error text and the red or green tint set on the
                // last submit; returning false lets the field still take focus and place the
                // cursor.
                textInputLayout_email.setError("");
                edt_emailid.getBackground().clearColorFilter();
                return false;
            }
        });
        edt_first_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                textInputLayout_first_name.setError("");
                edt_first_name.getBackground().clearColorFilter();
                return false;
            }
        });
        edt_last_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                textInputLayout_last_name.setError("");
                edt_last_name.getBackground().clearColorFilter();
                return false;
            }
        });
        edt_phone_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                textInputLayout_phone_number.setError("");
                edt_phone_num.getBackground().clearColorFilter();
                return false;
            }
        });

        //logic for touch outside to clear view focus and hide keyboard
            FrameLayout frameLayout = findViewById(R.id.frame_register);
            frameLayout.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ResourceType")
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    // Reacts only to the first finger-down event; returning false at the end lets
                    // the frame's normal touch handling go on.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        if (edt_emailid.isFocused() || edt_first_name.isFocused() ||
                                edt_last_name.isFocused() || edt_phone_num.isFocused()) {
                            Rect rect = new Rect();
                            edt_emailid.getGlobalVisibleRect(rect);
                            edt_first_name.getGlobalVisibleRect(rect);
                            edt_last_name.getGlobalVisibleRect(rect);
                            edt_phone_num.getGlobalVisibleRect(rect);
                            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                                edt_emailid.clearFocus();
                                edt_first_name.clearFocus();
                                edt_last_name.clearFocus();
                                edt_phone_num.clearFocus();
                                // Hiding the keyboard uses the touched frame's window token, which
                                // is shared with the fields in the same window.
                                InputMethodManager input_emali_addr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                input_emali_addr.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        }
                    }
                    return false;
                }
            });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed length zero means the field is blank or holds only spaces; the chain
                // stops at the first empty field, so only one error is shown per press.
                if (edt_emailid.getText().toString().trim().length() <= 0) {
                    textInputLayout_email.setError("Enter email address");
                    // The red tint stays on the field until it is touched again or the next submit
                    // turns it green.
                    edt_emailid.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                    edt_emailid.requestFocus();
                    InputMethodManager input_emali_addr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    input_emali_addr.showSoftInput(edt_emailid, InputMethodManager.SHOW_IMPLICIT);
                } else if (edt_first_name.getText().toString().trim().length() <= 0) {
                    textInputLayout_first_name.setError("Enter first name");
                    edt_first_name.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                    edt_first_name.requestFocus();
                    InputMethodManager input_first_name = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    input_first_name.showSoftInput(edt_first_name, InputMethodManager.SHOW_IMPLICIT);
                } else if (edt_last_name.getText().toString().trim().length() <= 0) {
                    // Reaching this branch means the first name is filled, so its tint is set to
                    // green.
                    edt_first_name.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    textInputLayout_last_name.setError("Enter last name.");
                    edt_last_name.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                    edt_last_name.requestFocus();
                    InputMethodManager input_last_name = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    input_last_name.showSoftInput(edt_last_name, InputMethodManager.SHOW_IMPLICIT);
                } else if (edt_phone_num.getText().toString().trim().length() <= 0) {
                    // Email, first and last name are filled at this point, so the last name is
                    // marked green.
                    edt_last_name.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    textInputLayout_phone_number.setError("Enter phone number.");
                    edt_phone_num.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                    edt_phone_num.requestFocus();
                    InputMethodManager input_phone_number = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    input_phone_number.showSoftInput(edt_phone_num, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // All four fields are non-empty here; the names need no further checks, while
                    // the email and phone must still pass their patterns.
                    edt_first_name.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    edt_last_name.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    //email validation
                    if (edt_emailid.getText().toString().trim().matches(emailPattern)) {
                        edt_emailid.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        textInputLayout_email.setError("Enter valid email address");
                        edt_emailid.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                        edt_emailid.requestFocus();
                        InputMethodManager input_emali_addr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        input_emali_addr.showSoftInput(edt_emailid, InputMethodManager.SHOW_IMPLICIT);
                        // Returning leaves the phone check and the network call unreached until
                        // the email matches.
                        return;
                    }

                    //phone number validation
                    if (edt_phone_num.getText().toString().trim().length() > 9 && edt_phone_num.getText().toString().trim().length() < 14) {
                        if (edt_phone_num.getText().toString().trim().matches(phonepattern)) {
                            edt_phone_num.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            textInputLayout_phone_number.setError("Phone number must have 9 digits.");
                            edt_phone_num.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                            edt_phone_num.requestFocus();
                            InputMethodManager input_phone_number = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            input_phone_number.showSoftInput(edt_phone_num, InputMethodManager.SHOW_IMPLICIT);
                            // Stops before the register call, so nothing is sent with a badly
                            // formed number.
                            return;
                        }
                        //Proceed to call Register Api when all data are valid.
                        Email_id = edt_emailid.getText().toString();
                        First_name = edt_first_name.getText().toString();
                        Last_name = edt_last_name.getText().toString();
                        Phone_num = edt_phone_num.getText().toString();

                        //open progress dialog
                        showProgress("Creating your account...");
                        // The handler decides the outcome: no network, a parsed reply, or a Volley
                        // error.
                        viewModel.callRegisterApi(new IRegistrationResopnseApihandler() {
                            @Override
                            public void onNetworkNotAvailable() {
                                cancleProgress();
                                SnackBar.showSnackBar(findViewById(android.R.id.content), "No Internet Connection, Please check your Network", R.color.error, Snackbar.LENGTH_SHORT);
                            }

                            @Override
                            public void onRegisterResponse(String stat, String responseEmail, String responseMessage) {
                                // Only stat "1" counts as success and opens the verification
                                // dialog; any other value shows a generic toast.
                                if (stat.equals("1")) {
                                    cancleProgress();
                                    Dialog(responseMessage,responseEmail);

                                } else {
                                    cancleProgress();
                                    Toast.makeText(RegisterPage.this, "Something went wrong try again ! ", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onRegisterError(VolleyError error) {
                                cancleProgress();
                                // Uses the activity's content view as the snackbar anchor, the
                                // same view held in RegisterPageView.
                                SnackBar.showSnackBar(findViewById(android.R.id.content), "Something went wrong, Try again.", R.color.error, Snackbar.LENGTH_SHORT);
                            }


                        }, Email_id, First_name, Last_name, Phone_num);

                    }
                    else {
                        textInputLayout_phone_number.setError("Phone number must have 9 digits.");
                        edt_phone_num.getBackground().setColorFilter(getResources().getColor(R.color.error), PorterDuff.Mode.SRC_ATOP);
                        edt_phone_num.requestFocus();
                        InputMethodManager input_phone_number = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        input_phone_number.showSoftInput(edt_phone_num, InputMethodManager.SHOW_IMPLICIT);
                        return;
                    }
                }
            }
        });
        }

        /**
         * Inflating with viewGroup as parent but attachToRoot false gives the layout its
         * parameters without adding it to the screen; the AlertDialog then hosts it.
         */
        public void Dialog(String message,String responseEmail){
            LayoutInflater inflater=LayoutInflater.from(RegisterPage.this);
            View dialogView=inflater.inflate(R.layout.layout_dialog,viewGroup,false);
            edt_verification_code=dialogView.findViewById(R.id.edt_register_verification_code);
             // Called on a field that was just inflated and not yet shown.
             edt_verification_code.onEditorAction( EditorInfo.IME_ACTION_DONE );
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setView(dialogView);
            TextView txt_register_msg=dialogView.findViewById(R.id.txt_register_msg);
            Button btn_verify=dialogView.findViewById(R.id.btn_verify);
            txt_register_msg.setText(message);
            // The dialog is built and shown before the verify listener is set, which works because
            // the listener is only read on a later click.
            AlertDialog dialog=builder.create();
            dialog.show();
            btn_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code is sent exactly as typed; an empty code is not checked here.
                    String otp=edt_verification_code.getText().toString();
                    edt_verification_code.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    viewModel.callActivationApi(otp,responseEmail);
                    // The progress dialog is opened right after the activation request; it is
                    // closed only through cancleProgress.
                    showProgress("Activating your account, Please wait...");
                }
            });
        }
    public void showProgress(String message)
    {
        ActivationDialog = new ProgressDialog(this);
        ActivationDialog.setMessage(message);
        // Not cancelable, so back presses cannot close it while a request runs.
        ActivationDialog.setCancelable(false);
        ActivationDialog.show();
    }
    public static void cancleProgress()
    {
        // Guards against a call before showProgress has ever run, when ActivationDialog is still
        // null.
        if(ActivationDialog!=null){
            ActivationDialog.dismiss();
        }
    }
    /**
     * apply() writes asynchronously. Any code that reads these keys must use the same file name
     * and key strings.
     */
    public static void shared_prafrence(Context context,String id,String name,String email) {
        // Private mode keeps the file readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("GujaratiSocietyFloridaPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_id",id);
        editor.putString("user_name",name);
        editor.putString("user_emailId",email);
        editor.apply();
    }


    //logic to get camera and storage permissions when app starts
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Collects only the permissions not yet granted and makes one request for all of them; if all
     * three are already granted, no prompt appears.
     */
    private void checkAndRequestPermissions() {
        int permissionCAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (write_external_storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read_external_storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The request code is the one onRequestPermissionsResult switches on.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("TAG", "Permission callback called-------");
        switch (requestCode) {
            // Only answers carrying REQUEST_ID_MULTIPLE_PERMISSIONS enter this case; other codes
            // fall through with no action.
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Keyed by permission name, with each of the three entries starting at
                // PERMISSION_GRANTED.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            }
        }
    }

}
