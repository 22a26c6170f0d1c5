package androidx.databinding;

/**
 * The app's mapper, asked by DataBindingUtil for every binding: the app module's mapper (which brings in
 * the mappers it depends on) and each feature module's mapper, loaded by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.valvirio.android.DataBinderMapperImpl");
    addMapper("com.valvirio.android.account.DataBinderMapperImpl");
    addMapper("com.valvirio.android.auth.DataBinderMapperImpl");
    addMapper("com.valvirio.android.earn.DataBinderMapperImpl");
    addMapper("com.valvirio.android.history.DataBinderMapperImpl");
    addMapper("com.valvirio.android.news.DataBinderMapperImpl");
    addMapper("com.valvirio.android.pricealert.DataBinderMapperImpl");
    addMapper("com.valvirio.android.recurring.DataBinderMapperImpl");
    addMapper("com.valvirio.android.setuptwofa.DataBinderMapperImpl");
    addMapper("com.valvirio.android.trade.DataBinderMapperImpl");
    addMapper("com.valvirio.android.trading.DataBinderMapperImpl");
    addMapper("com.valvirio.android.wallet.DataBinderMapperImpl");
  }
}
