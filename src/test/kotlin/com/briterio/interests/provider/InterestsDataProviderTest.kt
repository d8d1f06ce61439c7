/*
 * Interests come out ordered by ascending priority, then by name. Rock has priority 1, Pop and
 * Techno share 2 and sort by name, and Jazz has 3.
 */
package com.briterio.interests.provider

import com.briterio.base.model.provider.DataProviders
import com.briterio.interests.model.Interest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InterestsDataProviderTest {

    @Test
    fun interestsComeByPriorityThenName() {
        val provider = DataProviders.from(RuntimeEnvironment.getApplication()).get(InterestsDataProvider::class.java)
        listOf(Interest(1, "Techno", 2), Interest(2, "Rock", 1), Interest(3, "Pop", 2), Interest(4, "Jazz", 3))
            .forEach { provider.interestsRepository.addOrReplace(it) }

        assertEquals(listOf("Rock", "Pop", "Techno", "Jazz"), provider.interests.map { it.name })
    }
}
