/*
 * Re-renders one region of the screen when the view model asks for a segment refresh. The emitted
 * segment type picks three things together: the segment definition from the layout data, the
 * container view that holds it, and the binder passed to SegmentRenderer.renderSegment. Top
 * navigation, bottom navigation, collapsing header, floating header and the main container each
 * have their own binder. Every binder gets the fragment and the segment type. Types without a case
 * are left untouched.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.sdk.v2.ui.util.BottomNavigationScreenPreparer;
import com.zoho.desk.platform.sdk.v2.ui.util.CollapsingHeaderSegmentBinder;
import com.zoho.desk.platform.sdk.v2.ui.util.ListSegmentBinder;
import com.zoho.desk.platform.sdk.v2.ui.util.FloatingHeaderSegmentBinder;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentRenderer;
import com.zoho.desk.platform.sdk.v2.ui.util.ScreenSegmentBinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformScreenFragment$setObservers$1$1$3", f = "ZPlatformScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class SegmentTypeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the ZPScreenSegmentType to refresh.
        public Object L$0;
        public final ScreenFragment this$0;

        public SegmentTypeHandler(ScreenFragment screenFragment, Continuation<? super SegmentTypeHandler> continuation) {
            super(2, (Continuation) continuation);
            this.this$0 = screenFragment;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            SegmentTypeHandler handler = new SegmentTypeHandler(this.this$0, (Continuation) continuation);
            handler.L$0 = obj;
            return (Continuation) handler;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            ZPScreenSegmentType zPScreenSegmentType = (ZPScreenSegmentType) obj;
            Continuation continuation = (Continuation) obj2;
            SegmentTypeHandler handler = new SegmentTypeHandler(this.this$0, continuation);
            handler.L$0 = zPScreenSegmentType;
            return handler.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            ZPScreenSegmentType zPScreenSegmentType = (ZPScreenSegmentType) this.L$0;
            ScreenFragment screenFragment = this.this$0;
            // Switching on an enum throws NullPointerException if the value is null.
            switch (zPScreenSegmentType) {
                case TOP_NAVIGATION:
                    // Top navigation uses the general ScreenSegmentBinder, not a segment-specific
                    // one.
                    SegmentRenderer.renderSegment(screenFragment.getLayoutData().topNavigationSegment, screenFragment.topNavigationContainer,
                            new ScreenSegmentBinder(screenFragment, zPScreenSegmentType));
                    break;
                case BOTTOM_NAVIGATION:
                    // Bottom navigation is the only case whose binder is a preparer type.
                    SegmentRenderer.renderSegment(screenFragment.getLayoutData().bottomNavigationSegment, screenFragment.bottomNavigationContainer,
                            new BottomNavigationScreenPreparer(screenFragment, zPScreenSegmentType));
                    break;
                case COLLAPSING_HEADER:
                    SegmentRenderer.renderSegment(screenFragment.getLayoutData().collapsingHeaderSegment, screenFragment.collapsingHeaderContainer,
                            new CollapsingHeaderSegmentBinder(screenFragment, zPScreenSegmentType));
                    break;
                case FLOATING_HEADER:
                    SegmentRenderer.renderSegment(screenFragment.getLayoutData().floatingHeaderSegment, screenFragment.floatingHeaderContainer,
                            new FloatingHeaderSegmentBinder(screenFragment, zPScreenSegmentType));
                    break;
                case CONTAINER:
                    // The container segment renders into screenContainer, and its binder is
                    // ListSegmentBinder.
                    SegmentRenderer.renderSegment(screenFragment.getLayoutData().containerSegment, screenFragment.screenContainer,
                            new ListSegmentBinder(screenFragment, zPScreenSegmentType));
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
    }
