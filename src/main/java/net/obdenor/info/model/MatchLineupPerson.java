package net.obdenor.info.model;

/**
 * A player of a match lineup with his place on the pitch.
 */
public class MatchLineupPerson {
    private String personName;
    private String shirtNumber;
    private String positionX; // GK, D1, D2, DM, M, AM, A
    private String positionY; // R, CR, C, CL, L

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getPositionX() {
        return positionX;
    }

    public void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public void setPositionY(String positionY) {
        this.positionY = positionY;
    }
}
