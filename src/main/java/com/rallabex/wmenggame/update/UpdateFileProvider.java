package com.rallabex.wmenggame.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
