package com.example.hmo.bns.tools;

import androidx.appcompat.app.AppCompatActivity;

public class WebOageLoaderPublicAlert extends AppCompatActivity {
}
