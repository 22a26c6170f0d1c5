// The page side of RichTextWebView (com.zoho.desk.platform): look of the content and the calls back
// to the app through window.ZDWebViewNativeHandler.
var ZDWebView = {
    native: function () { return window.ZDWebViewNativeHandler; },
    appendBaseNode: function (url) {
        var base = document.querySelector('base') || document.head.appendChild(document.createElement('base'));
        base.href = url;
    },
    setBackgroundColor: function (color) { document.body.style.backgroundColor = color; },
    setColor: function (color) { document.body.style.color = color; },
    setDirection: function (direction) { document.body.dir = direction; },
    setFontSize: function (size) { document.body.style.fontSize = size + 'px'; },
    setLineHeight: function (height) { document.body.style.lineHeight = height + 'px'; },
    // Tells the app, when a horizontal scroll ends, whether the content sits at its left or right edge.
    setHorizontalScrollListener: function (canScrollRight, canScrollLeft) {
        if (!canScrollRight && !canScrollLeft) { return; }
        var timer;
        document.body.onscroll = function () {
            clearTimeout(timer);
            timer = setTimeout(function () {
                var root = document.scrollingElement || document.body;
                var atStart = root.scrollLeft <= 0;
                var atEnd = root.scrollLeft + root.clientWidth >= root.scrollWidth - 1;
                if (ZDWebView.native()) { ZDWebView.native().onScrollFinished(atStart, atEnd); }
            }, 100);
        };
    }
};
