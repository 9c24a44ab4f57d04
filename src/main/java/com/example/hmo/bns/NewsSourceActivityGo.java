package com.example.hmo.bns;

import unnamed.ThemedActivity;

public class NewsSourceActivityGo extends ThemedActivity {
}
