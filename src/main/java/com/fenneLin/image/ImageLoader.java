/*
 * Downloads images by URL into a cache directory under the storage root and shows them in
 * ImageView widgets. A URL maps to a file name made of its string hash in hex plus .jpg, so
 * loadImage and download agree on the same file. loadImage reads the URL from the view's tag and
 * shows a cached file at once. Otherwise it downloads on a new thread and posts the result to the
 * main thread through a Handler.
 */
package com.fenneLin.image;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenneLin.util.FileConfig;
import com.qifu.reader.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImageLoader
{
	private static final ImageLoader instance = new ImageLoader();
	public File cacheDir = new File(FileConfig.rootDir, ".iBook_tmp123/images");
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static ImageLoader getInstance()
	{
		return instance;
	}
	/**
	 * Hex of the String hash, e.g. a hash of 255 gives "ff".
	 */
	public static String nameOf(String url)
	{
		return Integer.toHexString(url.hashCode());
	}
	public File getCacheFile(String name, File dir)
	{
		return new File(dir, name);
	}
	public File download(String url) throws IOException
	{
		// Writes into a .tmp sibling first and renames it at the end, so a partly downloaded file
		// never sits under the final name.
		File file = getCacheFile(nameOf(url) + ".jpg", cacheDir);
		File tmp = new File(cacheDir, file.getName() + ".tmp");
		cacheDir.mkdirs();
		InputStream in = new URL(url).openConnection().getInputStream();
		try
		{
			Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		finally
		{
			in.close();
		}
		Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}
	public void loadImage(final ImageView view, boolean refresh)
	{
		final String url = (String) view.getTag(R.id.tag_first);
		if (TextUtils.isEmpty(url))
			return;
		final File file = getCacheFile(nameOf(url) + ".jpg", cacheDir);
		if (!refresh && file.exists())
		{
			view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			return;
		}
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					download(url);
				}
				catch (IOException e)
				{
					// On a failed download nothing is posted, and the view keeps whatever image it
					// had.
					return;
				}
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// The view may have been given another URL while the download ran, so the
						// bitmap is set only if its tag still holds this URL.
						if (url.equals(view.getTag(R.id.tag_first)))
							view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
					}
				});
			}
		}).start();
	}
}
