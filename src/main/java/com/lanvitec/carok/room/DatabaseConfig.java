/*
 * Abstract Room database; DatabaseConfig_Impl supplies its tables and open helper.
 */
package com.lanvitec.carok.room;

import androidx.room.RoomDatabase;

public abstract class DatabaseConfig extends RoomDatabase {

}
