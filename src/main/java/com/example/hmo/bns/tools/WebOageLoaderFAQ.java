package com.example.hmo.bns.tools;

import androidx.appcompat.app.AppCompatActivity;

public class WebOageLoaderFAQ extends AppCompatActivity {
}
