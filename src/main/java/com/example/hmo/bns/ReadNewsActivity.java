package com.example.hmo.bns;

public class ReadNewsActivity extends NewsVideoActivity {
}
