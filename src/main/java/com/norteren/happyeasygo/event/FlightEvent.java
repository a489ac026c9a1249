/*
 * Immutable event naming a command, REFRESH being the only one, and the screen it came from among
 * FLIGHT_LIST, TRAVELLER and FLIGHT_CONFIRM.
 */
package com.norteren.happyeasygo.event;

public class FlightEvent {
    public enum Command {REFRESH}

    public enum From {FLIGHT_LIST, TRAVELLER, FLIGHT_CONFIRM}

    private final Command command;
    private final From from;

    public FlightEvent(Command command, From from) {
        this.command = command;
        this.from = from;
    }

    public Command getCommand() {
        return command;
    }

    public From getFrom() {
        return from;
    }
}
