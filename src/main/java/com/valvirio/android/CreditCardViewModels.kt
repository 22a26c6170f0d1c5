package com.valvirio.android

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.mvvm.common.view_model.CheckOutViewModel

/** The saved cards screen: the list (`GET credit_cards`), its loading state and errors, and deleting a card. */
class CreditCardViewModel(checkOutRepository: CheckOutRepository) : CheckOutViewModel(checkOutRepository) {
    val cardListLiveData: LiveData<List<CardItem>> = mSavedCardListLiveData.map { it.cards.orEmpty() }
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Pair<Int, String>?>()

    init {
        mSavedCardListLiveData.observeForever { loadingLiveData.value = false }
        errorResponse.observeForever { loadingLiveData.value = false; errorLiveData.value = it.code to it.message.orEmpty() }
    }

    override fun checkOutListSavedCards() {
        loadingLiveData.value = true
        super.checkOutListSavedCards()
    }
}

/** Adding a card: the card form's token is saved on the exchange (`POST credit_cards`). */
class CreditCardAddViewModel(private val checkOutRepository: CheckOutRepository) : BaseApiViewModel() {
    private val loading = MutableLiveData(false)
    private val result = SingleEventLiveData<CardItem>()
    private val added = SingleEventLiveData<CardItem>()

    fun loadingState(): MutableLiveData<Boolean> = loading
    fun cardResult(): LiveData<CardItem> = result
    fun cardAdded(): LiveData<CardItem> = added

    /** Saves the card of [token]; the bin is the first six digits of [cardNumber]. */
    fun submitToken(token: String, cardNumber: String) {
        executeAPI { checkOutRepository.addCard(token, cardNumber.filter { it.isDigit() }.take(6)) }
            .onSuccess { _, res -> res?.data?.let { result.value = it } }
            .onFinish { loading.value = false }
            .execute()
    }

    /** Makes the added [card] the one to pay with (`credit_cards/{uuid}/set_primary_card`). */
    fun saveCard(card: CardItem) {
        val uuid = card.cardDetail?.uuid ?: return run { added.value = card }
        executeAPI { checkOutRepository.checkOutSetPrimaryCard(uuid) }
            .onSuccess { _, _ -> added.value = card }
            .hasShowLoading()
            .execute()
    }
}

/** The saved cards: brand, masked number and expiry; a tap on a card calls [onCardClick]. */
class CreditCardAdapter(private val onCardClick: (CardItem?) -> Unit) : RecyclerView.Adapter<CreditCardAdapter.Holder>() {
    private val items = mutableListOf<CardItem>()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    fun submitData(cards: List<CardItem>) {
        items.clear()
        items.addAll(cards)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 32, 32, 32)
    })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val card = item.cardDetail
        holder.view.text = "${card?.cardBrand.orEmpty().uppercase()} ${card?.cardNumber.orEmpty()}  ${card?.expirationDate.orEmpty()}"
        holder.view.setOnClickListener { onCardClick(item) }
    }
}
