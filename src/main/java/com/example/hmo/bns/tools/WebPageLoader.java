package com.example.hmo.bns.tools;

import androidx.appcompat.app.AppCompatActivity;

public class WebPageLoader extends AppCompatActivity {
}
