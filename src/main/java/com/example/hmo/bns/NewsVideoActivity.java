package com.example.hmo.bns;

import unnamed.ThemedActivity;

public class NewsVideoActivity extends ThemedActivity {
}
