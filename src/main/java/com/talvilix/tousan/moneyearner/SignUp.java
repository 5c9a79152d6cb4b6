/*
 * Sets the password. Both fields are trimmed and compared as text, and only when they match and
 * are non-empty is the value parsed to an int, stored under "pass" in the "MoneyEarner"
 * preferences, and SignIn opened.
 */
package com.talvilix.tousan.moneyearner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class SignUp extends AppCompatActivity {

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private TextView theNewPass;
    private TextView reInterPass;
    private Button setPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgin_up);

        pref = getSharedPreferences("MoneyEarner", MODE_PRIVATE);
        editor = pref.edit();

        theNewPass = findViewById(R.id.new_pass);
        reInterPass = findViewById(R.id.re_inter_pass);
        setPass = findViewById(R.id.set_pass);

        setPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!theNewPass.getText().toString().trim().equals("")) {
                    // The text is compared before parsing, so "12" and "012" count as different
                    // even though both would parse to 12.
                    if(theNewPass.getText().toString().trim().equals(reInterPass.getText().toString().trim()))
                    {
                        // Entering 0 stores 0, the same value SignIn reads as no password set, so
                        // SignIn would open this screen again.
                        editor.putInt("pass", Integer.parseInt(theNewPass.getText().toString().trim()));
                        editor.apply();
                        startActivity(new Intent(SignUp.this.getApplication(), SignIn.class));
                    }
                    else
                        Toast.makeText(SignUp.this, "please insert a same password", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(SignUp.this, "please insert a password", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
