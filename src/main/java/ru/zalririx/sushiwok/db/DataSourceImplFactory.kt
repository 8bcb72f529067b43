/*
 * Holds the DataSourceImpl constructor as a function value taking a Context.
 */
package ru.zalririx.sushiwok.db

import android.content.Context

internal val dataSourceImplFactory: (Context) -> DataSourceImpl = ::DataSourceImpl
