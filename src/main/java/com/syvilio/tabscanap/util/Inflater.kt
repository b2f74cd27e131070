/*
 * Gets a LayoutInflater for the view group's own context.
 */
package com.syvilio.tabscanap.util

import android.view.LayoutInflater
import android.view.ViewGroup

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)
