// Stand-in for TakePhoto's IDCardCamera Constant (TakePhoto is not served by a registry): the
// folder the camera and crop screens save their photos in, with a trailing separator.
package org.devio.takephoto.idcardcamera.global;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String DIR_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "IDCardCamera" + File.separator;
}
