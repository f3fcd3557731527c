/*
 * Checked exception for location failures, with or without a message.
 */
package app.services;

public final class LocationException extends Exception{

	public LocationException(){}

	public LocationException(String message){
		super(message);
	}
}
