/*
 * Password gate for the app. The number typed into the field is trimmed, parsed as an int and
 * compared with the int that SignUp stores under "pass" in the "MoneyEarner" preferences. A match
 * opens MainActivity from the sign-in button, or SignUp from the change-password button, so
 * changing the password requires knowing the current one. A stored value of 0, which is also the
 * default when no key exists, is treated as no password and opens SignUp on top of this screen.
 */
package com.talvilix.tousan.moneyearner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SignIn extends AppCompatActivity {

    private SharedPreferences pref;
    private EditText signInText;
    private Button signInBtn;
    private Button changePassBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgin_in);

        signInBtn = findViewById(R.id.sign_in_btn);
        changePassBtn = findViewById(R.id.change_pass);
        signInText = findViewById(R.id.sign_in_text);

        pref = getSharedPreferences("MoneyEarner", MODE_PRIVATE);

        //if password is not set
        if(pref.getInt("pass", 0) == 0)
            startActivity(new Intent(SignIn.this, SignUp.class));

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored here without any message, unlike on the change-password
                // button. Leading zeros vanish in parsing, so "0123" matches a stored 123.
                if(!SignIn.this.signInText.getText().toString().trim().equals(""))
                {
                    if(Integer.parseInt(SignIn.this.signInText.getText().toString().trim()) == pref.getInt("pass", 0))
                    {
                        // This activity is not finished, so it stays on the back stack beneath
                        // MainActivity.
                        startActivity(new Intent(SignIn.this.getApplicationContext(), MainActivity.class));
                    }
                    else
                        Toast.makeText(SignIn.this, "please insert your correct password", Toast.LENGTH_SHORT).show();
                }
            }
        });

        changePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gets the same toast as a wrong password here.
                if(!SignIn.this.signInText.getText().toString().trim().equals(""))
                {
                    if(Integer.parseInt(SignIn.this.signInText.getText().toString().trim()) == pref.getInt("pass", 0))
                    {
                        startActivity(new Intent(SignIn.this.getApplicationContext(), SignUp.class));
                    }
                    else
                        Toast.makeText(SignIn.this, "please insert your correct password", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(SignIn.this, "please insert your correct password", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
