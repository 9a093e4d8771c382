package com.bradedex.houserepair.Provider;

import androidx.core.content.FileProvider;

/**
 * 允许其他APK文件访问本APP私有文件
 */
public class MyFileProvider extends FileProvider {


}
