// Server API stand-in.
package org.bukkit;

public enum Statistic {
	MINE_BLOCK, SPRINT_ONE_CM, DEATHS
}
