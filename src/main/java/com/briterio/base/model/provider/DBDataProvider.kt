package com.briterio.base.model.provider

import co.novemberfive.android.orm.base.BaseRepository
import com.briterio.base.model.database.DatabaseStorage

/**
 * A data provider that keeps its data in the app's "global" database.
 */
open class DBDataProvider : DataProvider() {

    fun <T> getRepository(type: Class<T>): BaseRepository<T> =
        DatabaseStorage.getDatabase(context, "global", null).getRepository(type)
}
