package app.game.stage;

import app.board.TextureActor;
import game.grid.TileType;

/**
 * Runs when a collected tile's label animation ends. It lowers the matching target counter by one,
 * or by two if doubleStep is set, never going below zero. When both counters reach zero the game
 * stops and shows game over.
 */
class CountdownTask implements Runnable {
	
	final TileType slot;
	final TextureActor label;
	final boolean doubleStep;
	final PuzzleGameStage owner;
	
	CountdownTask(PuzzleGameStage owner1, TextureActor label1, TileType slot1, boolean doubleStep1) {
		owner = owner1;
		label = label1;
		slot = slot1;
		doubleStep = doubleStep1;
	}
	
    @Override
    public void run() {
        
        label.E();
        
		// Uses reference comparison with the level's first two targets. A slot that matches
		// neither changes nothing.
		if(slot == owner.level.targets.get(0)) {
			
			if (owner.firstTargetCount > 0) { 				
				--owner.firstTargetCount;
				// The second step happens only while the count is still positive, so the count
				// stops at 0 instead of going to -1.
				if (doubleStep && owner.firstTargetCount > 0)
					--owner.firstTargetCount;
				if (owner.firstTargetCount == 0) {
					owner.markTargetDone(owner.firstTargetIcon, owner.firstTargetLabel);
					if (owner.secondTargetCount <= 0) {
						owner.stopGame();
						owner.gameController.showGameOver();
					}
				}

				owner.firstTargetLabel.setText("" + owner.firstTargetCount);
			}
			
		} else if(slot == owner.level.targets.get(1)) {
			
			if (owner.secondTargetCount > 0) { 				
				--owner.secondTargetCount;
				if (doubleStep && owner.secondTargetCount > 0)
					--owner.secondTargetCount;
				if (owner.secondTargetCount == 0) { 					
					owner.markTargetDone(owner.secondTargetIcon, owner.secondTargetLabel);
					if (owner.firstTargetCount <= 0) { 						
						owner.stopGame();
						owner.gameController.showGameOver();							
					}
				}
				owner.secondTargetLabel.setText("" + owner.secondTargetCount);
			}
			
		}
    }
}
