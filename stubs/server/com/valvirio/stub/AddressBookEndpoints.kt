/*
 * Stand-in for the exchange backend: the user's address book (`address_book`), kept per account —
 * pages of the addresses (of one coin, or only those a send may use), one address, adding, editing
 * and deleting one, and whether a send to one must first pass the satoshi test (a private wallet
 * that is not verified yet).
 */
package com.valvirio.stub

object AddressBookEndpoints : EndpointFamily {

    private val books = java.util.WeakHashMap<ExchangeState.Account, MutableList<MutableMap<String, Any?>>>()

    /** The addresses of [account]'s address book. */
    fun addresses(account: ExchangeState.Account): MutableList<MutableMap<String, Any?>> = books.getOrPut(account) { mutableListOf() }

    private fun ExchangeServer.Call.entry(): MutableMap<String, Any?> {
        val id = params["id"]?.toIntOrNull()
        return addresses(user()).firstOrNull { it["id"] == id } ?: throw ExchangeServer.ApiError(404, "This address is not in your address book.", "not_found")
    }

    /** An address as a send may use it: on this exchange, or verified. */
    private fun applicable(entry: Map<String, Any?>) =
        entry["address_origin"] == "same_exchange" || entry["travel_rule_status"] == "verified"

    private fun ExchangeServer.Call.fill(entry: MutableMap<String, Any?>) {
        val address = field("address")?.trim().orEmpty()
        if (address.isEmpty()) throw ExchangeServer.ApiError(422, "Enter an address.", "invalid_address")
        entry["address"] = address
        entry["currency"] = field("currency")?.uppercase() ?: throw ExchangeServer.ApiError(422, "Choose a coin.", "invalid_currency")
        entry["network"] = field("network")?.let { mapOf("id" to it, "code" to it, "name" to it) }
        entry["label"] = field("label")
        entry["destination_tag"] = field("destination_tag")
        entry["address_origin"] = field("address_origin") ?: "private_wallet"
    }

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "address_book") { call ->
            val currency = call.query("currency")?.uppercase()
            val page = call.query("page")?.toIntOrNull() ?: 1
            val perPage = call.query("per_page")?.toIntOrNull() ?: 10
            val all = addresses(call.user()).filter { e ->
                (currency == null || e["currency"] == currency) && (call.query("applicable") != "true" || applicable(e))
            }
            ok(mapOf("items" to all.drop((page - 1) * perPage).take(perPage), "page" to page, "per_page" to perPage, "total" to all.size))
        }
        route("POST", "address_book") { call ->
            val list = addresses(call.user())
            val entry = mutableMapOf<String, Any?>("id" to (list.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "travel_rule_status" to "unverified")
            call.fill(entry)
            list += entry
            ok(entry)
        }
        route("GET", "address_book/{id}") { call -> ok(call.entry()) }
        route("PUT", "address_book/{id}") { call -> ok(call.entry().also { call.fill(it) }) }
        route("DELETE", "address_book/{id}") { call ->
            val entry = call.entry()
            addresses(call.user()).remove(entry)
            ok(entry)
        }
        route("POST", "address_book/verify/{id}") { call ->
            val entry = call.entry()
            ok(mapOf("need_satoshi_test" to (entry["address_origin"] == "private_wallet" && entry["travel_rule_status"] != "verified")))
        }
    }
}
