package ru.zalririx.sushiwok.ui.fragments.order.datetimepicker
