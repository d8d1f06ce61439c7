package com.briterio.feed

import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.MainActivity
import com.briterio.cards.model.database.entity.Card
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.launchMain
import org.robolectric.RuntimeEnvironment

/**
 * Stores just the given cards (after the launch syncs) and starts MainActivity, which opens the feed.
 */
fun launchWithCards(vararg cards: Card): MainActivity {
    val app = RuntimeEnvironment.getApplication() as CoreApp
    // Kept ahead of deleteAll, so cards the launch syncs stored are cleared and only the given
    // cards remain.
    app.syncs.get()
    DataProviders.from(app).get(CardDataProvider::class.java).getRepository(Card::class.java).run {
        deleteAll()
        cards.forEach { addOrReplace(it) }
    }
    return launchMain()
}
