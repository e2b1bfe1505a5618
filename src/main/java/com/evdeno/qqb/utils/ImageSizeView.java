/*
 * Decodes image files into Bitmaps scaled toward a target size, optionally resizes ImageViews to
 * match, compresses images into byte arrays, and writes bytes to files. The thumbnail decoders
 * read only the bounds first, pick a power-of-two inSampleSize from them, and then decode again
 * with that sampling. The byte-array methods get their sample size from computeSampleSize, which
 * builds on computeInitialSampleSize, then shrink further through scale or getScaling before
 * re-encoding. Every method is static and there are no fields, so calls share no state.
 */
package com.evdeno.qqb.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 针对高度视图大小的图片显示
 *
 */
public class ImageSizeView {
    /**
     *判断传入的图片与框框的位置大小
     * h图片地址
     * @param h_height
     * @param h_width
     * @return
     */
    //根据filePath解压出图片
    public static Bitmap getHeadThumbnailView(String filePath, int h_height,
                                              int h_width) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outHeight and outWidth without allocating pixels, so the
        // sample size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);

        int s = 1;
        // A portrait image is tested against h_height and any other shape against h_width, so a
        // square image uses the width branch.
        if (opts.outHeight > opts.outWidth) {
            // s doubles while half the long side divided by s still exceeds the target. For
            // outHeight 4000 and h_height 500: 2000 > 500 gives s 2, 1000 > 500 gives s 4, and 500
            // is not above 500, so s is 4 and the decoded height is 1000. Whenever s grows past 1,
            // the decoded long side ends up above the target and at most about twice it.
            while (((opts.outHeight / 2) / s) > h_height) {
                s *= 2;
            }
            opts.inSampleSize = s;

        } else {
            while (((opts.outWidth / 2) / s) > h_width) {
                s *= 2;
            }
            opts.inSampleSize = s;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = s;
        //二次取样的原理
        return BitmapFactory.decodeFile(filePath, opts);

    }

    /**
     * 解析图片
     *
     * @param file_path
     * @param imageView
     * @param h_height
     * @return
     */
    public static Bitmap getImageThumbnailView(String file_path,
                                               ImageView imageView, int h_height) {
        int height = 0;
        int width = 0;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bm = null;
        BitmapFactory.decodeFile(file_path, opts);
        int b_height = opts.outHeight;
        int b_width = opts.outWidth;
        int s = 1;
        // A height of zero is treated as no image at that path; the method logs the path and
        // returns null.
        if (b_height == 0) {
            Log.e("ImageSizeView", "该路径" + file_path + "未找到图片");
        } else {
            if (b_height > b_width) {
                // This uses the same doubling rule as getHeadThumbnailView. For a 3000 wide by
                // 4000 high image with h_height 400, s becomes 8, so the decoded bitmap is 375 by
                // 500, while the layout becomes 300 wide by 400 high.
                while ((b_height / 2) / s > h_height) {
                    s *= 2;
                }
                opts.inSampleSize = s;
                height = h_height;
                width = b_width * h_height / b_height;
            } else {
                // Landscape images are also measured against h_height, so h_height is the target
                // for whichever side is longer.
                while (((b_width / 2) / s) > h_height) {
                    s *= 2;
                }
                opts.inSampleSize = s;
                width = h_height;
                height = b_height * h_height / b_width;
            }

            // The computed size is written into the view's existing LayoutParams. The sampled
            // bitmap is usually larger than this size.
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.height = height;
            para.width = width;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = s;
            bm = BitmapFactory.decodeFile(file_path, opts);

            return bm;
        }
        return null;
    }

    /**
     * Works like getImageThumbnailView, but gives the same computed width and height to both
     * imageView and addImage.
     */
    public static Bitmap getImageThumbnailViewTest1(String file_path, ImageView imageView, int h_height, ImageView addImage) {
        int height = 0;
        int width = 0;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bm = null;
        BitmapFactory.decodeFile(file_path, opts);
        int b_height = opts.outHeight;
        int b_width = opts.outWidth;
        int s = 1;
        if (b_height == 0) {
            Log.e("ImageSizeView", "该路径" + file_path + "未找到图片");
        } else {
            if (b_height > b_width) {
                while ((b_height / 2) / s > h_height) {
                    s *= 2;
                }
                opts.inSampleSize = s;
                height = h_height;
                width = b_width * h_height / b_height;
            } else {
                while (((b_width / 2) / s) > h_height) {
                    s *= 2;
                }
                opts.inSampleSize = s;
                width = h_height;
                height = b_height * h_height / b_width;
            }

            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.height = height;
            para.width = width;
            ViewGroup.LayoutParams paraInput = addImage.getLayoutParams();
            paraInput.height = height;
            paraInput.width = width;

            opts.inJustDecodeBounds = false;
            opts.inSampleSize = s;
            bm = BitmapFactory.decodeFile(file_path, opts);

            return bm;
        }
        return null;
    }

    /**
     * 解析图片
     *
     * @param file_path
     * @param imageView
     * @param h_height
     * @return
     */
    public static Bitmap getImageThumbnailViewTest(String file_path, ImageView imageView, int h_height) {
        // Decodes at full resolution without sampling. A path that does not decode returns null.
        Bitmap oldBitmap = BitmapFactory.decodeFile(file_path);
        if (oldBitmap == null) return null;

        //若原始高度比上原始宽度得到的值大于2.00，则进行挤压压缩
        float oldProportion =  oldBitmap.getHeight()/(float)oldBitmap.getWidth();
        // factor records which crop applies: 1 for tall images, 2 for wide ones, and 3 for keeping
        // the whole image.
        int factor = 0;
        float targetSx = 1, targetSy = 1;
        // Beyond 2:1 the scale is not uniform, and only the first h_height*2/3 source pixels along
        // the long axis are kept. For example, 100 by 500 with h_height 300 keeps the top 200 rows
        // with sx 2.0 and sy 0.6, giving 200 by 120. A source shorter than that along the long axis
        // is kept whole.
        if (oldProportion > 2.00){
            factor = 1;
            targetSx = (float)h_height*2/(3*oldBitmap.getWidth());
            targetSy = (float)h_height/oldBitmap.getHeight();
        } else
        if (((float)oldBitmap.getWidth()/(float)oldBitmap.getHeight()) > 2.00){
            // This mirrors the tall case for wide images. For 500 wide by 100 high with h_height
            // 300, sx is 0.6 and sy is 2.0, and the left 200 columns are kept, giving 120 by 200.
            factor = 2;
            targetSx = (float)h_height/oldBitmap.getWidth();
            targetSy = (float)h_height*2/(3*oldBitmap.getHeight());
        }else if (oldBitmap.getHeight() >= oldBitmap.getWidth()) {
            factor = 3;
            targetSy = (float)h_height/oldBitmap.getHeight();
            targetSx = targetSy;
        } else if (oldBitmap.getWidth() > oldBitmap.getHeight()){
            factor = 3;
            targetSx = (float)h_height/oldBitmap.getWidth();
            targetSy = targetSx;
        }
        //产生reSize后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(targetSx, targetSy);
        Bitmap resizeBmp = null;
        // The branches above set factor for every shape, so one of these crops always runs. Each
        // crop starts at the top-left corner.
        if (factor == 1){
            // h_height*2/3 uses integer division; for example, 301 gives 200.
            resizeBmp = Bitmap.createBitmap(oldBitmap,0,0,oldBitmap.getWidth(),Math.min(h_height*2/3,oldBitmap.getHeight()),
                    matrix,true);
        } else  if (factor == 2){
            resizeBmp = Bitmap.createBitmap(oldBitmap,0,0,Math.min(h_height*2/3,oldBitmap.getWidth()),oldBitmap.getHeight(),
                    matrix,true);
        }else if (factor == 3){
            resizeBmp = Bitmap.createBitmap(oldBitmap,0,0,oldBitmap.getWidth(),oldBitmap.getHeight(),
                    matrix,true);
        }
        return resizeBmp;
    }

    /**
     * Uses the same bounds read and sample-size rule as getImageThumbnailView but sizes no view.
     * It returns the sampled bitmap, or null when the bounds height is zero.
     */
    public static Bitmap getImageThumbnailWithoutView(String file_path,int h_height){
        int height=0;
        int width=0;

        BitmapFactory.Options opts=new BitmapFactory.Options();
        opts.inJustDecodeBounds=true;
        Bitmap bm=null;
        BitmapFactory.decodeFile(file_path, opts);
        int b_height=opts.outHeight;
        int b_width=opts.outWidth;
        int s=1;
        if(b_height==0){
            Log.e("ImageSizeView","该路径"+file_path+"未找到图片");
        }else{
            if(b_height>b_width){
                while(((b_height/2)/s)>h_height){
                    s*=2;
                }
                opts.inSampleSize=s;
                height= h_height;
                width= b_width*h_height/b_height;
            }
            else{
                while(((b_width/2)/s)>h_height){
                    s*=2;
                }
                opts.inSampleSize=s;
                width= h_height;
                height=b_height*h_height/b_width;
            }

            opts.inJustDecodeBounds=false;
            opts.inSampleSize=s;
            bm=BitmapFactory.decodeFile(file_path, opts);
            return bm;
        }
        return null;
    }

    /**
     * 从文件中加载图片
     * @param url 　路径url
     * @return
     */
    public static Bitmap readPicWhenShow(String url) {
        // Decodes the file at full resolution through its file descriptor, without any sampling.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inDither = false;
        option.inPurgeable =true;
        // A 12 KB scratch buffer is handed to the decoder.
        option.inTempStorage = new byte[12 * 1024];
        File file = new File(url);
        FileInputStream fs = null;
        Bitmap map = null;
        try {
            fs = new FileInputStream(file);
            if (fs != null)
                map = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,option);
        } catch (Exception e) {
            // Any failure, including a missing file, is printed and leaves map null.
            e.printStackTrace();
        }finally {
            // The stream is closed whether or not decoding succeeded.
            if (fs!=null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;

    }

    //byte[] 图片压缩
    @SuppressLint("NewApi")
    public static byte[] decodeBitmap(String path,double maxSize){    //自定义图片大小

        // maxSize is a limit in KB, compared against the PNG-encoded size after sampling.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // There is no side limit, and the pixel cap is 1920*1080 = 2,073,600. A 4000 by 3000 image
        // gives sqrt(12,000,000 / 2,073,600), about 2.41, which rounds up to 3 and then to the
        // power of two 4, so it decodes to 1000 by 750.
        opts.inSampleSize = computeSampleSize(opts, -1, 1920*1080);
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inTempStorage = new byte[16 * 1024];
        byte[] bs=null;
        if(path!=null){
            try {
                FileInputStream is = new FileInputStream(path);
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opts);
                is.close();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();
                // The integer division happens before widening to double, so m is whole kilobytes;
                // for example, 1500 bytes gives 1.
                double m = (b.length / 1024);
                double i = m / maxSize;
                if (i > 1) {
                    // Dividing each side by sqrt(i) divides the pixel count by i; for example, i =
                    // 4 halves both sides.
                    bitmap = scale(bitmap, bitmap.getWidth() / Math.sqrt(i), bitmap.getHeight() / Math.sqrt(i));
                }
                ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos1);
                bitmap.recycle();
                bs = baos1.toByteArray();
            } catch (Exception e) {
                // On any exception the stack trace is printed and bs stays null, so the method
                // returns null.
                e.printStackTrace();
            }
        }
        return bs;
    }

    /**
     * targetWidth and targetHeight are in pixels, not factors. For example, 400 by 300 with 200
     * and 150 scales both axes by 0.5.
     */
    public static Bitmap scale(Bitmap bitmap, double targetWidth, double targetHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio changes when the two targets are not
        // proportional.
        float scale = (float) targetWidth / width;
        float scale2 = (float) targetHeight / height;
        matrix.postScale(scale, scale2);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Samples toward 819,200 pixels, always shrinks the decoded bitmap further, and returns it as
     * JPEG bytes.
     */
    public static byte[] decodeBitmap(String path){

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // For 4000 by 3000: 12,000,000 / 819,200 is about 14.6, whose square root is about 3.83,
        // so the sample size is 4 and the decode is 1000 by 750.
        opts.inSampleSize = computeSampleSize(opts, -1, 1024 * 800);
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inTempStorage = new byte[16 * 1024];
        FileInputStream is = null;
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        byte[] bs = null;
        try {
            is = new FileInputStream(path);
            Bitmap bmp = BitmapFactory.decodeFileDescriptor(is.getFD(),
                    null, opts);
            // This return still runs the finally block, so the stream is closed.
            if (bmp == null) return null;
            double scale;
            // After a full decode, outWidth and outHeight hold the sampled size. For 1000 by 750
            // the factor is sqrt(614,400 / 750,000), about 0.905, giving about 905 by 678.
            scale = getScaling((opts.outWidth * opts.outHeight),
                    1024 * 600);
            // A bitmap already at or below 614,400 pixels would get a factor of 1 or more. It is
            // scaled by 0.8 instead, so the output is always smaller than the decoded bitmap.
            if( scale >= 1){
                scale=0.8;
            }
            bitmap = Bitmap.createScaledBitmap(bmp,
                    (int) (opts.outWidth * scale),
                    (int) (opts.outHeight * scale), true);
            bmp.recycle();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bitmap.recycle();
            bs = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A garbage collection is requested after every call, whether it succeeded or not.
            System.gc();
        }
        return bs;

    }

    /**
     * Computes the initial sample size from the pixel limit (maxNumOfPixels)
     * and the minimum side length (minSideLength); -1 disables a limit.
     *
     * @param options
     * @param minSideLength
     *  //控制返回最小宽高
     * @param maxNumOfPixels
     * @return
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        // lowerBound is the smallest factor that keeps w*h/f² within maxNumOfPixels. upperBound is
        // the largest factor that keeps both sides at or above minSideLength, and it is 128 when
        // that limit is -1.
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the two limits conflict, the pixel cap wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            // With only the pixel cap set, the result is lowerBound; for example, 4000 by 3000
            // against 819,200 pixels gives 4.
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Sizes up to 8 round up to a power of two, so 3 becomes 4 and 5 becomes 8.
        if (initialSize <= 8) {
            // round up to the next power of two
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Larger sizes round up to a multiple of 8; for example, 9 becomes 16 and 17 becomes
            // 24.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static double getScaling(int src, int des) {
        // The square root of the area ratio is the per-side factor; for src 750,000 and des
        // 614,400 it is about 0.905.
        return Math.sqrt((double) des / (double) src);
    }

    /**
     * 将字节数据写入指定路径的文件
     *
     * @param path
     * @param bytes
     */
    public static void writeFile(String path, byte[] bytes) {
        // An existing file at path is overwritten. Errors are only printed, so the caller is never
        // told about a failed write.
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    // Flushing first sends the buffered bytes to the file before the underlying
                    // stream is closed.
                    bufferedOutputStream.flush();
                    fileOutputStream.close();
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
