/*
 * Wraps Glide image loading so callers obtain a RequestManager once, then pass it to static
 * loaders that each build one request chain and bind the result to an ImageView. Every loader
 * returns silently when the manager is null, which is what getRequestManager yields for an
 * activity it rejects, so callers can chain the two without their own null checks. The loaders
 * differ only in source type (URL string, File, Uri, Bitmap bytes, resource id, Base64 text), in
 * whether a placeholder, error image, scale mode or transformation is applied, and in whether
 * memory and disk caching are disabled. No state is kept between calls.
 */
package com.raltadex.pps.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 封装Glide api
 */
public class GlideUtils {

    // fitCenter：按比例缩放图片
    public static final int SCALETYPE_FITCENTER = 1;

    //centerCrop：按比例缩放并裁剪图片
    public static final int SCALETYPE_CENTERCROP = 2;

    //不对图片做变换
    public static final int SCALETYPE_DONTTRANSFORM = 3;

    //控制原始图片不被缩放直接显示
    public static final int SCALETYPE_ORIGINAL = 4;



    /**获取RequestManager*/
    public static RequestManager getRequestManager(Activity activity){

        // Starts as null so a skipped branch or a caught exception both return null, which every
        // loader treats as "do nothing".
        RequestManager manager = null;
        try{
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so only newer devices
            // run that check; whenever the first test is false, on any API level, the isFinishing
            // test decides instead.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()){

                manager = Glide.with(activity);

            }else if (!activity.isFinishing()){

                manager = Glide.with(activity);
            }
        }catch (Exception e){

        }


        // Any exception thrown by Glide.with is swallowed here, so the caller only ever sees a
        // manager or null.
        return manager;
    }
    /**获取RequestManager*/
    public static RequestManager getRequestManagerBycxt(Context activity){

        // This Context overload performs no lifecycle check; null comes only from an exception in
        // Glide.with, which is printed and then swallowed.
        RequestManager manager = null;
        try{

            manager = Glide.with(activity);

        }catch (Exception e){
            e.printStackTrace();
        }


        return manager;
    }
    /**图片加载*/
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, int placeholderID, int errorID){
        // A null manager means the activity was rejected; the load is skipped and the view keeps
        // whatever it already shows.
        if (requestManager == null)
            return;
        // A placeholderID of 0 is read as "no placeholder", so placeholder() is left out of the
        // chain instead of being given resource id 0; errorID is passed as given.
        if (placeholderID==0) {
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .error(errorID)
                    .into(imageView);
        }else {
            // asBitmap forces a single static bitmap even for animated sources, and dontAnimate
            // removes the fade so the image replaces the placeholder at once.
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .placeholder(placeholderID) //设置占位图
                    .error(errorID)
                    .into(imageView);
        }
    }

    /**图片加载*/
    public static void loadImage(RequestManager requestManager, File file, ImageView imageView, int placeholderID, int errorID){
        if (requestManager == null)
            return;
        // Same rule as the URL version: a placeholderID of 0 drops placeholder() from the chain.
        if (placeholderID==0) {
            requestManager.load(file)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .error(errorID)
                    .into(imageView);
        }else {
            requestManager.load(file)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .placeholder(placeholderID) //设置占位图
                    .error(errorID)
                    .into(imageView);
        }
    }

    /**图片加载(按指定缩放方式)*/
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, int placeholderID, int errorID,int scaleType){
        if (requestManager == null)
            return;

        // Only the four SCALETYPE constants start a request; any other value returns without
        // loading and leaves the view unchanged. placeholderID is passed as given, with no check
        // for 0.
        if (scaleType == SCALETYPE_FITCENTER) {
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .fitCenter()
                    .placeholder(placeholderID) //设置占位图
                    .error(errorID)
                    .into(imageView);
        }else if (scaleType == SCALETYPE_CENTERCROP) {
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .centerCrop()
                    .placeholder(placeholderID) //设置占位图
                    .error(errorID)
                    .into(imageView);
        }else if (scaleType == SCALETYPE_DONTTRANSFORM) {
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .dontTransform()
                    .placeholder(placeholderID) //设置占位图
                    .error(errorID)
                    .into(imageView);
        }else if (scaleType == SCALETYPE_ORIGINAL) {
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(placeholderID) //设置占位图
                    .error(errorID)
                    .into(imageView);
        }
    }
        /**图片加载*/
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView){
        if (requestManager == null)
            return;
        // Minimal chain with no placeholder and no error drawable, so on failure the view keeps
        // its previous content.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .into(imageView);
    }
    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, String url, ImageView imageView, int placeholderID, int errorID){
        if (requestManager == null)
            return;
        // skipMemoryCache together with DiskCacheStrategy.NONE makes every call fetch and decode
        // the source again, so a changed image at the same URL is shown, at the cost of a new
        // network request each time.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .placeholder(placeholderID) //设置占位图
                .error(errorID)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, String url, ImageView imageView, int errorID){
        if (requestManager == null)
            return;
        // Same uncached chain with only an error drawable and no placeholder.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .error(errorID)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, String url, ImageView imageView){
        if (requestManager == null)
            return;
        // Uncached chain with neither placeholder nor error drawable.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, Uri url, ImageView imageView){
        if (requestManager == null)
            return;
        // Uri source, such as a content or file Uri, loaded without caching.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }

    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, File file, ImageView imageView, int placeholderID, int errorID){
        if (requestManager == null)
            return;
        // File source without caching, so a file rewritten under the same path is read again
        // rather than served from an earlier decode.
        requestManager.load(file)
                .asBitmap()
                .dontAnimate() //不使用动画
                .placeholder(placeholderID) //设置占位图
                .error(errorID)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, File file, ImageView imageView){
        if (requestManager == null)
            return;
        requestManager.load(file)
                .asBitmap()
                .dontAnimate() //不使用动画
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**不缓存图片加载*/
    public static void loadImageNoCache(RequestManager requestManager, Bitmap source, ImageView imageView){
        // Only the manager is null-checked; source must be a non-null Bitmap.
        if (requestManager == null)
            return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The Bitmap is re-encoded to PNG bytes so Glide can load it as a byte array; PNG is
        // lossless, so the quality value 100 has no effect.
        source.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] body = baos.toByteArray();

        // With caching disabled these bytes are decoded again on every call.
        requestManager.load(body)
                .asBitmap()
                .dontAnimate() //不使用动画
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**加载Gif*/
    public static void loadGif(RequestManager requestManager, int resourceId, ImageView imageView){
        if (requestManager == null)
            return;
        // The id is boxed so the Integer resource-id form of load is used; asGif keeps the
        // animation, unlike the asBitmap loaders.
        requestManager.load(Integer.valueOf(resourceId))
                .asGif() // 指定显示 gif 动画
                .into(imageView);

    }

    /**加载变换的图片*/
    public static void loadTransformImage(RequestManager requestManager, String url, ImageView imageView, int placeholderID, int errorID, BitmapTransformation bitmapTransformation){
        if (requestManager == null)
            return;
        // No fitCenter or centerCrop is set in this chain, so the caller's BitmapTransformation is
        // the only transformation this chain applies to the decoded bitmap.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .placeholder(placeholderID) //设置占位图
                .error(errorID)
                .transform(bitmapTransformation)
                .into(imageView);
    }
    /**加载变换的图片*/
    public static void loadTransformImage(RequestManager requestManager, int redId, ImageView imageView, int placeholderID, int errorID, BitmapTransformation bitmapTransformation){
        if (requestManager == null)
            return;
        // redId is a resource id, boxed to match the Integer form of load, then transformed like
        // the URL version.
        requestManager.load(Integer.valueOf(redId))
                .asBitmap()
                .dontAnimate() //不使用动画
                .placeholder(placeholderID) //设置占位图
                .error(errorID)
                .transform(bitmapTransformation)
                .into(imageView);
    }
    /**加载变换的图片*/
    public static void loadTransformImage(RequestManager requestManager, String url, ImageView imageView,BitmapTransformation bitmapTransformation){
        if (requestManager == null)
            return;
        // Transformation only, with no placeholder or error drawable.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .transform(bitmapTransformation)
                .into(imageView);
    }
    /**加载变换的图片（不缓存）*/
    public static void loadTransformImageNoCache(RequestManager requestManager, String url, ImageView imageView, int placeholderID, int errorID, BitmapTransformation bitmapTransformation){
        if (requestManager == null)
            return;
        // Because neither cache is used, the transformation runs again on every load of the same
        // URL.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .placeholder(placeholderID) //设置占位图
                .error(errorID)
                .transform(bitmapTransformation)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**加载变换的图片（不缓存）*/
    public static void loadTransformImageNoCache(RequestManager requestManager, int redId, ImageView imageView, int placeholderID, int errorID, BitmapTransformation bitmapTransformation){
        if (requestManager == null)
            return;
        // Resource-id variant of the uncached transformed load.
        requestManager.load(Integer.valueOf(redId))
                .asBitmap()
                .dontAnimate() //不使用动画
                .placeholder(placeholderID) //设置占位图
                .error(errorID)
                .transform(bitmapTransformation)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**加载变换的图片（不缓存）*/
    public static void loadTransformImageNoCache(RequestManager requestManager, String url, ImageView imageView,BitmapTransformation bitmapTransformation){
        if (requestManager == null)
            return;
        // Uncached transformed load with no placeholder or error drawable.
        requestManager.load(url)
                .asBitmap()
                .dontAnimate() //不使用动画
                .transform(bitmapTransformation)
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .into(imageView);
    }
    /**返回BitmapRequestBuilder，以便去设置缩放等*/
    public static BitmapRequestBuilder<String,Bitmap> getBuilder(RequestManager requestManager, String url){
        // Returns a partly built request so the caller can add scaling, sizes or listeners before
        // calling into; it returns null when there is no manager, so callers must check before
        // chaining.
        if (requestManager != null){
            BitmapRequestBuilder<String,Bitmap> builder = null;
            builder = requestManager.load(url)
                    .asBitmap()
                    .dontAnimate(); //不使用动画
            return builder;
        }

        return null;
    }
    /**
     * 图片加载没有错误图片
     * @param requestManager RequestManager
     * @param imageUrl 图片链接
     * @param imageView 要显示的控件
     * */
    public static void loadImageWhitoutError(RequestManager requestManager, String imageUrl, ImageView imageView) {
        if (requestManager == null)
            return;
        // Same chain as the three-argument loadImage: no placeholder and no error drawable.
        requestManager.load(imageUrl)
                .asBitmap()
                .dontAnimate() //不使用动画
                .into(imageView);
    }
    /**
     * 图片加载没有错误图片（不缓存）
     * @param requestManager RequestManager
     * @param imageUrl 图片链接
     * @param imageView 要显示的控件
     * */
    public static void loadImageWhitoutErrorNochash(RequestManager requestManager, String imageUrl, ImageView imageView) {
        if (requestManager == null)
            return;
        // The caching options may come before dontAnimate because each builder call only sets an
        // option; nothing loads until into().
        requestManager.load(imageUrl)
                .asBitmap()
                .skipMemoryCache(true) //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                .dontAnimate() //不使用动画
                .into(imageView);
    }
    /**
     * 图片加载没有错误图片（按指定缩放方式）
     * @param requestManager RequestManager
     * @param imageUrl 图片链接
     * @param imageView 要显示的控件
     * @param scaleType 缩放方式
     * */
    public static void loadImageImageScepleWhitoutEorr(RequestManager requestManager, String imageUrl, ImageView imageView, int scaleType) {
        if (requestManager == null)
            return;
        // Maps the SCALETYPE constants to Glide options; any unknown value reaches default, which
        // uses fitCenter, so a scaleType of 0 loads exactly like SCALETYPE_FITCENTER.
        switch (scaleType){
            case SCALETYPE_FITCENTER:
                requestManager.load(imageUrl)
                        .asBitmap()
                        .dontAnimate() //不使用动画
                        .fitCenter()
                        .into(imageView);
                break;
            case SCALETYPE_CENTERCROP:
                requestManager.load(imageUrl)
                        .asBitmap()
                        .dontAnimate() //不使用动画
                        .centerCrop()
                        .into(imageView);
                break;
            // dontTransform removes all transformations, so the bitmap is neither fitted nor
            // cropped and the ImageView's own scale type governs display.
            case SCALETYPE_DONTTRANSFORM:
                requestManager.load(imageUrl)
                        .asBitmap()
                        .dontAnimate() //不使用动画
                        .dontTransform()
                        .into(imageView);
                break;
            // override with SIZE_ORIGINAL asks Glide to decode at the image's own pixel size
            // instead of the view's size, so a large image uses memory in proportion.
            case SCALETYPE_ORIGINAL:
                requestManager.load(imageUrl)
                        .asBitmap()
                        .dontAnimate() //不使用动画
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(imageView);
                break;
            default:
                requestManager.load(imageUrl)
                        .asBitmap()
                        .dontAnimate() //不使用动画
                        .fitCenter()
                        .into(imageView);
                break;
        }
    }

    /**
     * 图片加载没有错误图片（按指定缩放方式，不缓存）
     * @param requestManager RequestManager
     * @param imageUrl 图片链接
     * @param imageView 要显示的控件
     * @param scaleType 缩放方式
     * */
    public static void loadImageImageScepleWhitoutEorrNocach(RequestManager requestManager, String imageUrl, ImageView imageView, int scaleType) {
        if (requestManager == null)
            return;
        // Unlike the cached switch version there is no default branch here: only the four
        // SCALETYPE constants load, and other values leave the view untouched.
        if (scaleType == SCALETYPE_FITCENTER){
            requestManager.load(imageUrl)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .fitCenter()
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                    .into(imageView);
        }else if (scaleType == SCALETYPE_CENTERCROP){
            requestManager.load(imageUrl)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                    .centerCrop()
                    .into(imageView);
        }else if (scaleType == SCALETYPE_DONTTRANSFORM){
            requestManager.load(imageUrl)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .dontTransform()
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                    .into(imageView);
        }else if (scaleType == SCALETYPE_ORIGINAL){
            requestManager.load(imageUrl)
                    .asBitmap()
                    .dontAnimate() //不使用动画
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                    .into(imageView);
        }
    }

            /**不缓存图片加载*/
    public static void loadImageNoCacheByBase64(Context context, String base64Str, ImageView imageView,int error){
        // Uses the Context overload, so no destroyed or finishing check is made before loading.
        RequestManager requestManager = getRequestManagerBycxt(context);
        if (requestManager == null)
            return;
        try{
            // Flag 0 is Base64.DEFAULT; malformed text makes decode throw, which lands in the
            // catch below.
            byte[] base64 = Base64.decode(base64Str,0);
            requestManager.load(base64)
                    .dontAnimate() //不使用动画
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                    .error(error)
                    .into(imageView);
        }catch (Exception e){
            // On failure the error drawable is set directly, because Glide never received a
            // request that could show it.
            imageView.setImageResource(error);
        }
    }
    /**不缓存图片加载*/
    public static void loadImageNoCacheByBase64(Context context, String base64Str, ImageView imageView){
        RequestManager requestManager = getRequestManagerBycxt(context);
        if (requestManager == null)
            return;
        try{
            // Same decoding as above, but a failure is swallowed and the view keeps its current
            // image.
            byte[] base64 = Base64.decode(base64Str,0);
            requestManager.load(base64)
                    .dontAnimate() //不使用动画
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存功能
                    .into(imageView);
        }catch (Exception e){
        }
    }

}
