package ru.zalririx.sushiwok.ui.fragments
