/*
 * Supplies banner images to BannerLayout by loading each path with Glide into the view, with a
 * placeholder shown while loading.
 */
package com.evdeno.qqb.ui.home.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.BannerLayout;

  public class GlideImageLoader implements BannerLayout.ImageLoader {
      @Override
      public void displayImage(final Context context, String path, final ImageView imageView) {
          // Any path containing "gif" anywhere, not only as an extension, is loaded as an animated
          // GIF with source data cached on disk.
          if (path.contains("gif")) {
              Glide.with(context).load(path).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.empty_image).into(imageView);
          } else {
              Glide.with(context).load(path).placeholder(R.mipmap.empty_image).into(imageView);
          }
      }
  }
