// The editor of RichTextWebView (com.zoho.desk.platform): the body holds the content; when editable it
// is contentEditable, and every change, focus and key is reported to window.ZDWebViewNativeHandler.
var ZDWebEditor = {
    body: function () { return document.body; },
    setContent: function (content, isHtml) {
        var body = ZDWebEditor.body();
        if (isHtml) { body.innerHTML = content; } else { body.textContent = content; }
        ZDWebEditor.updateHint();
        if (ZDWebView.native()) { ZDWebView.native().onContentLoaded(); }
    },
    getContent: function () { return ZDWebEditor.body().innerHTML; },
    getPlainText: function () { return ZDWebEditor.body().innerText; },
    setEditable: function (editable) { ZDWebEditor.body().contentEditable = editable ? 'true' : 'false'; },
    setHint: function (hint) { ZDWebEditor.body().setAttribute('data-hint', hint); ZDWebEditor.updateHint(); },
    updateHint: function () {
        var body = ZDWebEditor.body();
        body.classList.toggle('zd-empty', body.innerText.trim().length === 0);
    },
    focus: function () {
        var body = ZDWebEditor.body();
        body.focus();
        var range = document.createRange();
        range.selectNodeContents(body);
        range.collapse(false);
        var selection = window.getSelection();
        selection.removeAllRanges();
        selection.addRange(range);
    },
    caretY: function () {
        var selection = window.getSelection();
        if (!selection.rangeCount) { return 0; }
        var rect = selection.getRangeAt(0).getBoundingClientRect();
        return rect.bottom + window.scrollY;
    }
};
document.addEventListener('DOMContentLoaded', function () {
    var body = ZDWebEditor.body();
    body.addEventListener('input', function () {
        ZDWebEditor.updateHint();
        if (ZDWebView.native()) { ZDWebView.native().onContentChanged(body.innerHTML); }
    });
    body.addEventListener('focus', function () {
        if (ZDWebView.native()) { ZDWebView.native().onFocusChange('true', String(ZDWebEditor.caretY())); }
    });
    body.addEventListener('blur', function () {
        if (ZDWebView.native()) { ZDWebView.native().onFocusChange('false', '0'); }
    });
    body.addEventListener('keyup', function () {
        if (ZDWebView.native()) { ZDWebView.native().onKeyUp(String(ZDWebEditor.caretY())); }
    });
    ZDWebEditor.updateHint();
});
