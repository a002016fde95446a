/*
 * Subclasses FileProvider without changes, so it behaves as FileProvider.
 */
package com.lanvitec.carok.widget;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
