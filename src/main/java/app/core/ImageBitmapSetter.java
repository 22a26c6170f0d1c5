/*
 * Coroutine block that puts one captured bitmap into one captured ImageView. invoke builds a fresh
 * copy through create, bound to the given continuation, then runs invokeSuspend with Unit.
 * invokeSuspend rethrows a failed incoming result and otherwise sets the bitmap in a single step,
 * with no suspension point.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ImageBitmapSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageView imageView;
    public final Bitmap bitmap;

    public ImageBitmapSetter(ImageView imageView, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ImageBitmapSetter(this.imageView, this.bitmap, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ImageBitmapSetter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure carried in result is rethrown here, so the view is left unchanged.
        ResultKt.throwOnFailure(result);
        this.imageView.setImageBitmap(this.bitmap);
        return Unit.INSTANCE;
    }

}
