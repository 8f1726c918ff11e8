package com.rensabex;

/**
 * 文件列表，用于保存文件数据
 */
public class FileListItem {
	//文件夹的子文件
	public FileListItem[] mChildFile;
	//文件夹的子文件夹
	public FileListItem[] mChildFold;
	//文件路径
	public String mFilePath;

	//文件修改日期
	public String mDate;
	//文件大小
	public long mSize = 0;
	//是否是目录
	public boolean mIsDir = false;
}
